/*
 * Drives the counters page of the main screen as a user would, through Robolectric. It saves two
 * counters straight into prefs, one under widget id 5 and one under -101, refreshes the page, and
 * then taps, long-taps and picks dialog entries on their rows. Each step is checked either in the
 * pref table through TestDb.rows or by the next started intent through UserRun.next. All steps
 * share one activity and one list and must run in this order, because unlink and delete remove the
 * rows that earlier steps use.
 */
package app.ui2;

import static app.db2.TestDb.rows;
import static app.ui2.UserRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.adapters.CountersAdapter;
import app.prefs.Widget1x1Prefs;
import app.widget2.AppWidget;
import app.util2.DateTimeUtils;
import ru.ixmevia.lineyka.MainActivity;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x1;

@RunWith(RobolectricTestRunner.class)
public class CountersFragmentTest {

    @Test
    public void countersListRefreshesEditsResetsStopsReordersSharesUnlinksAndDeletes() {
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.rvCounters);
        // The positive id 5 gets a fourth entry, unlink, in the long-press dialog, while -101 gets
        // only three, as checked further down.
        save(5, "Linked");
        save(-101, "Loose");
        // The counters are saved after the page has already loaded, so onRefresh is called on
        // every CountersFragment in the manager to make the list read them.
        for (Object page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof CountersFragment) ((CountersFragment) page).onRefresh(); // the pull gesture
        }
        // Waiting for the Loose row means the refresh has bound the new rows before the adapter's
        // items are touched.
        row(list, "Loose");
        // A row's load that returns after a scroll gave its holder to another row leaves that row alone.
        CountersAdapter adapter = (CountersAdapter) list.getAdapter();
        RecyclerView.ViewHolder holder = list.findContainingViewHolder(row(list, "Linked"));
        int linked = holder.getBindingAdapterPosition();
        AppWidget loaded = (AppWidget) adapter.getItems().get(linked);
        // Binding a copy whose last argument is null is what starts the load; the real item goes
        // back right after, so only the holder is left waiting.
        adapter.getItems().set(linked, new AppWidget(main, loaded.getWidgetId(), loaded.getName(), null));
        adapter.onBindViewHolder(holder, linked); // starts the load
        adapter.getItems().set(linked, loaded);
        // With two items, the Linked counter moves to index 1 - linked, so the slot the holder was
        // bound to now holds the Loose counter (for example, linked = 0 moves to 1).
        Collections.swap(adapter.getItems(), 0, 1);
        adapter.notifyDataSetChanged();
        list.scrollBy(0, 0); // the rows are laid out again at once, the holder now on the other counter
        // The wait ends once the Linked counter's slot holds an object other than the saved one,
        // which is taken as the load's return.
        await(() -> adapter.getItems().get(1 - linked) != loaded); // the load has returned
        row(list, "Loose").performClick();
        // A tap on a row opens the 1x1 settings screen for that counter, with its id in the "wid"
        // extra.
        Intent edit = next();
        assertEquals(PreferencesActivity_1x1.class.getName(), edit.getComponent().getClassName());
        assertEquals(-101, edit.getIntExtra("wid", 0));

        String date = "SELECT val FROM pref WHERE wid = -101 AND key = 'datetime'";
        List<String> before = rows(date);
        // The saved date lies three days back (see save), so a long-press on reset must write a
        // different stored datetime.
        row(list, "Loose").findViewById(R.id.ivBtnReset).performLongClick();
        assertNotEquals(before, rows(date));
        String stop = "SELECT val FROM pref WHERE wid = -101 AND key = 'cb_stoptime'";
        before = rows(stop);
        row(list, "Loose").findViewById(R.id.ivBtnStopTime).performClick();
        assertNotEquals(before, rows(stop));

        // The sort values are cast so that "10" sorts after "9".
        String order = "SELECT wid FROM pref WHERE key = 'so' ORDER BY CAST(val AS INTEGER)";
        // The second move undoes the first, so the final order must be the reverse of the one read
        // after the first drop.
        adapter.onItemMoved(0, 1); // what the drag handle's ItemTouchHelper calls on a move, then on the drop:
        adapter.onDragFinished();
        List<String> dragged = rows(order);
        adapter.onItemMoved(1, 0);
        adapter.onDragFinished();
        assertEquals(List.of(dragged.get(1), dragged.get(0)), rows(order));

        row(list, "Loose").performLongClick();
        // the entries in the order of their action ids: share, delete, edit, unlink (only with a widget)
        assertEquals(3, dialog().getListView().getCount());
        pick(0);
        // The share goes out wrapped in another intent, and the text to share sits in the wrapped
        // one's EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Loose"));

        row(list, "Linked").performLongClick();
        // Entry 3, unlink, exists only for the widget-linked counter. After confirming, no rows
        // remain under id 5, and the title now sits under a new id below -101.
        pick(3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(), rows("SELECT key FROM pref WHERE wid = 5"));
        assertTrue(Integer.parseInt(rows("SELECT wid FROM pref WHERE key = 'line1' AND val = 'Linked'").get(0)) < -101);

        row(list, "Loose").performLongClick();
        // Entry 1 deletes; the list then keeps only the counter re-saved by the unlink.
        pick(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(), rows("SELECT key FROM pref WHERE wid = -101"));
        await(() -> shows(main, R.string.success_del) && list.getAdapter().getItemCount() == 1);
    }

    /**
     * Writes the counter through Widget1x1Prefs with countdown off and its date three days before
     * now.
     */
    private static void save(int wid, String title) {
        Widget1x1Prefs counter = Widget1x1Prefs.create(app(), wid);
        counter.setLine1(title);
        counter.setCountdownEnabled(false);
        counter.setDateTimeArray(DateTimeUtils.addToDateParts(DateTimeUtils.CalendarField.DAY_OF_MONTH, DateTimeUtils.getNowParts(), -3));
        counter.saveAll();
    }

    /** The counter's row once it is bound (waiting for it). */
    private static View row(RecyclerView list, String title) {
        // The one-element array lets the lambda hand the view out. Only attached children are
        // scanned, the last match wins, and text() matches trimmed text among visible views only.
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i).findViewById(R.id.parentView);
                if (text(row, title) != null) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
