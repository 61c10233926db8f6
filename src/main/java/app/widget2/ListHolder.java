/*
 * Pairs a list with a mutable changed flag; the list reference is fixed, but the flag can be reset
 * through setChanged.
 */
package app.widget2;

import java.util.List;

public class ListHolder {

    private final List items;
    private boolean changed;

    public ListHolder(List items, boolean changed) {
        this.items = items;
        this.changed = changed;
    }

    public List getItems() {
        return items;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
