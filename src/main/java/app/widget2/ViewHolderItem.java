package app.widget2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Immutable pair linking a list item to the view holder that shows it.
 */
public class ViewHolderItem {

    private final Object item;
    private final RecyclerView.c0_2 viewHolder;

    public ViewHolderItem(Object item, RecyclerView.c0_2 viewHolder) {
        this.item = item;
        this.viewHolder = viewHolder;
    }

    public RecyclerView.c0_2 getViewHolder() {
        return viewHolder;
    }

    public Object getItem() {
        return item;
    }
}
