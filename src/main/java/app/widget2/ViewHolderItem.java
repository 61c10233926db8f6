/*
 * Couples a data item with the RecyclerView view holder showing it, so both travel as one
 * immutable pair.
 */
package app.widget2;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderItem {

    private final Object item;
    private final RecyclerView.ViewHolder viewHolder;

    public ViewHolderItem(Object item, RecyclerView.ViewHolder viewHolder) {
        this.item = item;
        this.viewHolder = viewHolder;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public Object getItem() {
        return item;
    }
}
