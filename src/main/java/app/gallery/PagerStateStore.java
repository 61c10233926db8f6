/*
 * Keeps per-item UI state objects keyed by string, together with the creation time passed to its
 * constructor.
 */
package app.gallery;

import java.util.Map;

import app.collection.ArrayHashMap;

public class PagerStateStore {
    private final long createdAt;
    private final Map states;

    public interface ItemState {
    }

    /**
     * Starts from a new ArrayHashMap; the two-argument form lets package code supply a map of its
     * own.
     */
    PagerStateStore(long j) {
        this(j, new ArrayHashMap());
    }

    public ItemState getState(String str) {
        return (ItemState) this.states.get(str);
    }

    Map getStates() {
        return this.states;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void putState(String str, ItemState itemState) {
        this.states.put(str, itemState);
    }

    PagerStateStore(long j, Map map) {
        this.createdAt = j;
        this.states = map;
    }
}
