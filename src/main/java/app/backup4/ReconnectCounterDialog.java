/*
 * Lists the items PrefQuery returns for the deviceMac value and reports the one the user taps. The
 * constructor runs the query once, and show opens an empty confirm dialog with the list as its
 * custom view. A tap hands the item to the listener, then closes the dialog.
 */
package app.backup4;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CountersAdapter;
import app.db2.PrefQuery;
import app.widget2.AppWidget;
import dialogs.ConfirmDialogFragment;

import java.util.List;

import ru.ixmevia.lineyka.R;

public class ReconnectCounterDialog {
    private final Context context;
    private final List items;
    private CountersAdapter adapter;
    private ReconnectCounterDialog.OnItemSelectedListener listener;

    public ReconnectCounterDialog(Context context, String deviceMac) {
        this.context = context;
        this.adapter = null;
        this.items = PrefQuery.queryByName(context, deviceMac);
    }

    /**
     * For a null item or with no listener the tap is ignored and the dialog stays open; the
     * listener runs before dismissal.
     */
    private void notifyItemChosen(final ConfirmDialogFragment fragment, AppWidget item) {
        if ((item != null) && (listener != null)) {
            listener.onItemSelected(item);
            if (fragment != null)
                fragment.dismiss();
        }
    }

    public void setListener(ReconnectCounterDialog.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show(final AppCompatActivity activity) {
        View root = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_reconnect_counter, null);
        // The fragment is built before the adapter so the click lambda can capture it and dismiss
        // it.
        final ConfirmDialogFragment dialog = ConfirmDialogFragment
                .newEmptyDialog()
                .setTitle(context.getResources().getString(R.string.menuReconnectCounter))
                .setCustomView(root);
        // список счётчиков
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rvDialogReconnectCounter);
        recyclerView.setAdapter(this.adapter = CountersAdapter.newDialogAdapter(this.context, this.items));
        this.adapter.setItemClickListener(item -> ReconnectCounterDialog.this.notifyItemChosen(dialog, item));
        // show
        dialog.showFor(activity, "DLG_RECONNECT_COUNTER");
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AppWidget item);
    }

}
