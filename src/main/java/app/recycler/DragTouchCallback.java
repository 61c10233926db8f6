/*
 * ItemTouchHelper callback that turns vertical drags into DragCallbacks events. Each move over a
 * new target reports both adapter positions, and the end of the gesture reports completion.
 */
package app.recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Enables drag-to-reorder up and down; the swipe flags passed to makeMovementFlags are 0,
 * so swiping is off.
 */
public class DragTouchCallback extends ItemTouchHelper.Callback {
    private final DragCallbacks callbacks;

    public DragTouchCallback(DragCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The parent resets the dragged view first; only then does the listener learn that the
        // drag is over, whether by drop or by cancel.
        super.clearView(recyclerView, viewHolder);
        this.callbacks.onDragFinished();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag, so dragging begins only when code calls
        // ItemTouchHelper.startDrag for a view holder.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move was accepted. The adapter changes
        // only through what the listener does with these positions.
        this.callbacks.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
