/*
 * Orders SortableItems by comparing their sortKey strings; a null key raises a
 * NullPointerException that is caught, so that pair compares as equal.
 */
package app.sorting;

import java.util.Comparator;

public class SortableItemComparator implements Comparator {

    public int compareSortKeys(SortableItem lhs, SortableItem rhs) {
        try {
            return lhs.sortKey().compareTo(rhs.sortKey());
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareSortKeys((SortableItem) obj1, (SortableItem) obj2);
    }
}
