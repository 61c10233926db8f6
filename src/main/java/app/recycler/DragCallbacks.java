package app.recycler;

/**
 * Receives drag events from DragTouchCallback.
 */
public interface DragCallbacks {
    void onDragStarted();

    void onItemMoved(int fromPosition, int toPosition);
}
