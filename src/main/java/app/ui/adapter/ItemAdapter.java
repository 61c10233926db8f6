/*
 * Abstract ArrayAdapter that shows SortableItem rows, each with a label and an icon, from a list
 * sorted once in the constructor. getItem, getCount and getItemId read the kept list directly.
 * getView inflates row views or reuses them through a tag-attached ViewHolder. Item ids are the
 * items' ranks, with 0 standing in for positions outside the list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ids.LayoutIds;
import ids.ViewIds;

import app.sorting.SortableItem;

public abstract class ItemAdapter extends ArrayAdapter<SortableItem> {

    /**
     * The same list object that is passed to super, read directly rather than through
     * ArrayAdapter's accessors.
     */
    private final List<SortableItem> items;

    public ItemAdapter(Context context, List<SortableItem> items) {
        super(context, LayoutIds.listItem, ViewIds.itemText, items);
        this.items = items;

        // The sort runs after super, on that same list, and only at construction, so later changes
        // to the list are not re-sorted here.
        SortableItem.sort(items);
    }

    @Override
    public SortableItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Narrows the long id back to int; the ids come from SortableItem.getRank, which is cast up from
     * int.
     */
    public int getIdAt(int index) {
        return (int)getItemId(index);
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Positions past the end return 0. For example, with 3 items, position 3 gives 2 < 3. A
        // negative position passes this check and is caught below. A rank of 0 looks the same as
        // an out-of-range position.
        if ((getCount() - 1) < position) {
            return 0;
        }

        try {
            return (long) items.get(position).getRank();
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Context context = parent.getContext();
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.listItem, parent, false);

            // Holder pattern
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(ViewIds.itemText);
            holder.iconView = convertView.findViewById(ViewIds.itemIcon);
            convertView.setTag(holder);
        } else {
            // Get holder
            holder = (ViewHolder)convertView.getTag();
        }

        // A recycled view with no tag is returned without binding.
        if (holder == null) {
            return convertView;
        }

        SortableItem item = items.get(position);
        // A null entry leaves the view showing whatever it held before.
        if (item == null) {
            return convertView;
        }

        // Store the position
        holder.position = position;

        // Update holder
        holder.titleView.setText(item.getLabel());
        // The value of getCount is used as the drawable resource id.
        holder.iconView.setImageResource(item.getCount());
        holder.iconView.setContentDescription(item.getLabel());

        return convertView;
    }

    private static class ViewHolder {
        int position;
        TextView titleView;
        ImageView iconView;
    }
}
