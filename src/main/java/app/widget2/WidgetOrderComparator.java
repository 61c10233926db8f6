/*
 * Compares widgets by their integer so order in ascending order, casting both arguments to
 * AppWidget. A NullPointerException during the comparison, such as from a null widget, makes the
 * pair compare equal.
 */
package app.widget2;

import java.util.Comparator;

public class WidgetOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        int result;
        result = compareByOrder((AppWidget) o1, (AppWidget) o2);
        return result;
    }

    public int compareByOrder(AppWidget p1, AppWidget p2) {
        int result;
        try {
            result = Integer.compare(p1.getSortOrder(), p2.getSortOrder());
        } catch (NullPointerException npe) {
            result = 0;
        }
        return result;
    }
}
