/*
 * Immutable value holding one pager's current page index, stored in PagerStateStore as an
 * ItemState and compared by that index alone.
 */
package app.gallery;

public final class PagerState implements PagerStateStore.ItemState {
    private final int currentPageIndex;

    public PagerState(int i) {
        this.currentPageIndex = i;
    }

    public final int getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PagerState)) {
            return false;
        }
        return this.currentPageIndex == ((PagerState) other).currentPageIndex;
    }

    /**
     * The index itself serves as the hash, which stays consistent with equals comparing only that
     * field.
     */
    public int hashCode() {
        return this.currentPageIndex;
    }

    public String toString() {
        return "PagerState(currentPageIndex=" + this.currentPageIndex + ')';
    }
}
