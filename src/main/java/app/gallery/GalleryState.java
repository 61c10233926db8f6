/*
 * Immutable value that records a gallery's first visible item index and its scroll offset. It is
 * stored in PagerStateStore as an ItemState and compared by value.
 */
package app.gallery;

public final class GalleryState implements PagerStateStore.ItemState {
    private final int visibleItemIndex;
    private final int scrollOffset;

    public GalleryState(int i, int i2) {
        this.visibleItemIndex = i;
        this.scrollOffset = i2;
    }

    public final int getScrollOffset() {
        return this.scrollOffset;
    }

    public final int getVisibleItemIndex() {
        return this.visibleItemIndex;
    }

    /**
     * Two states are equal only when both the index and the offset match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GalleryState)) {
            return false;
        }
        GalleryState photoGalleryState = (GalleryState) other;
        if (this.visibleItemIndex != photoGalleryState.visibleItemIndex) {
            return false;
        }
        return this.scrollOffset == photoGalleryState.scrollOffset;
    }

    /**
     * Combines both fields as index * 31 + offset, so equal states hash alike; for example, (2, 5)
     * gives 67.
     */
    public int hashCode() {
        return (this.visibleItemIndex * 31) + this.scrollOffset;
    }

    public String toString() {
        return "GalleryState(visibleItemIndex=" + this.visibleItemIndex + ", scrollOffset=" + this.scrollOffset + ')';
    }
}
