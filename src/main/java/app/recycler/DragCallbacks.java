/*
 * Listener notified when a dragged item moves and when the drag ends.
 */
package app.recycler;

public interface DragCallbacks {
    void onDragFinished();

    void onItemMoved(int fromPosition, int toPosition);
}
