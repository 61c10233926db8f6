/*
 * Sorts a list in place with a comparator, using List.sort from API level N and Collections.sort
 * below it.
 */
package app.list;

import android.os.Build;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ListSorter {

    /**
     * A null list is left as is. A ClassCastException or ArrayIndexOutOfBoundsException thrown
     * during the sort ends it without reaching the caller.
     */
    public static void sortList(List list, Comparator comparator) {
        if (list == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                list.sort(comparator);
            } else {
                Collections.sort(list, comparator);
            }
        } catch (ClassCastException | ArrayIndexOutOfBoundsException e) {
            // Ignore
        }

    }

}
