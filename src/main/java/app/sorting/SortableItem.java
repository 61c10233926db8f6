/*
 * Holds a rank, label, count and payload fixed at construction, and sorts lists of such items by
 * their string sort keys.
 */
package app.sorting;

import java.util.Collections;
import java.util.List;

public abstract class SortableItem {
    private final int rank;
    private final String label;
    private final int count;
    private final Object payload;

    public SortableItem(int rank, String label, int count, Object payload) {
        this.rank = rank;
        this.label = label;
        this.count = count;
        this.payload = payload;
    }

    /**
     * A ClassCastException or ArrayIndexOutOfBoundsException during sorting is swallowed and sort
     * returns normally.
     */
    public static void sort(List data) {
        try {
            Collections.sort(data, new SortableItemComparator());
        } catch (ClassCastException | ArrayIndexOutOfBoundsException e) {
            // noop
        }
    }

    /**
     * The key is the rank as text, so order is by characters: rank 10 sorts before rank 9 because
     * "1" precedes "9".
     */
    protected String sortKey() {
        return String.format("%s", getRank());
    }

    public Object getPayload() {
        return payload;
    }

    public int getCount() {
        return count;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }
}
