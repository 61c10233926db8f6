/*
 * Shows a list of PreferenceBackup entries in a RecyclerView, one inflated row per entry, with the
 * entry's name as the row title. Each bind wires the row's icon to the select listener and the
 * whole row container to the action listener. Both listeners are read only when a click happens,
 * so a listener set after binding still takes effect, and a null listener makes that click do
 * nothing. The constructor stores the caller's list reference, so later changes to that list show
 * only after the caller notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup3.PreferenceBackup;

import java.util.List;

import ru.ixmevia.lineyka.R;

public class BackupAdapter extends ContextAdapter {
    /**
     * Untyped list; getItem casts each element to PreferenceBackup, so any other element type
     * throws ClassCastException on bind or on click.
     */
    private final List items;
    private OnBackupSelectListener selectListener;
    private OnBackupActionListener actionListener;

    public BackupAdapter(Context context, List items) {
        super(context);
        this.items = items;
    }

    private void onSelectClick(int position, View view) {
        OnBackupSelectListener listener = this.selectListener;
        if (listener != null) {
            // The position was captured when the row was bound, so this reports whatever entry
            // sits at that index in the list at click time.
            listener.onSelect(getItem(position));
        }
    }

    private void onActionClick(int position, View view) {
        OnBackupActionListener listener = this.actionListener;
        if (listener != null) {
            listener.onAction(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Both click paths go through here, so an index past the end of the list throws
     * IndexOutOfBoundsException from List.get.
     */
    public PreferenceBackup getItem(int position) {
        return (PreferenceBackup) this.items.get(position);
    }

    @Override
    public BackupViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_dialog_backup, group, false);
        return new BackupViewHolder(view);
    }

    public void setSelectListener(OnBackupSelectListener listener) {
        this.selectListener = listener;
    }

    public void setActionListener(OnBackupActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BackupViewHolder holder = (BackupViewHolder) viewHolder;
        // The title comes from getName3; no other field of the backup is shown in the row.
        holder.titleText.setText(getItem(position).getName3());
        // Tapping only the icon selects the entry, while tapping anywhere else on the row
        // container triggers the action below.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
        public final void onClick(View view) {
                onSelectClick(position, view);
            }
        });
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
        public final void onClick(View view) {
                onActionClick(position, view);
            }
        });
    }

    public interface OnBackupSelectListener {
        void onSelect(PreferenceBackup item);
    }

    public interface OnBackupActionListener {
        void onAction(PreferenceBackup item);
    }

    /**
     * Caches the three views looked up once by id from item_dialog_backup, so binding does no
     * further lookups.
     */
    static class BackupViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView iconView;
        RelativeLayout containerLayout;

        public BackupViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.txtItem);
            this.iconView = view.findViewById(R.id.ivItem);
            this.containerLayout = view.findViewById(R.id.parentView);
        }
    }
}
