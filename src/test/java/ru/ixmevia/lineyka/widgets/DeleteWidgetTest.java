/*
 * Drives the dialog that removing a 1x1 widget brings up. The launcher's APPWIDGET_DELETED reaches
 * Widget_1x1, and the activity start it records is built as DeleteWidgetActivity. The chosen entry
 * then either deletes the counter with its stored rows and alarms, or keeps it in the app under a
 * new widget id.
 */
package ru.ixmevia.lineyka.widgets;

import static app.alarm.AlarmTestKit.alarm;
import static app.alarm.AlarmTestKit.countdown;
import static app.db2.TestDb.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ixmevia.lineyka.widgets.WidgetHost.*;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.alarm.AlarmTestKit;
import app.prefs.Widget1x1Prefs;
import app.sorting.SortableItem;
import ru.ixmevia.lineyka.DeleteWidgetActivity;

@RunWith(RobolectricTestRunner.class)
public class DeleteWidgetTest {

    /** The app's own first-start alarm check runs before each test's steps. */
    @Before
    public void settle() throws InterruptedException {
        AlarmTestKit.settle();
    }

    @Test
    public void yesDeletesTheCounterAndItsAlarms() throws Exception {
        Widget1x1Prefs p = place(Widget_1x1.class, counter(5, true, fromNow(3, 0, 0)));
        // Pressing refresh arms the countdown alarm, so its absence later proves that deleting
        // cancels it.
        click(5, ru.ixmevia.lineyka.R.id.ivBtnUpd);
        assertNotNull(alarm(countdown(p)));
        removeAndAnswer(5, "Delete its counter");
        assertEquals(List.of(), rows("SELECT key FROM pref WHERE wid = 5"));
        assertNull(alarm(countdown(p)));
        // The widget's own refresh alarm, named Action_Widget_<size>_<id> as
        // WidgetHost.assertRefreshEvery reads it, must be gone too.
        assertNull(alarm("Action_Widget_1x1_5"));
    }

    @Test
    public void noKeepsTheCounterUnderANewIdBelowMinus100() throws Exception {
        place(Widget_1x1.class, counter(5, false, fromNow(-3, 0, 0)));
        removeAndAnswer(5, "Keep the counter in the app");
        // rows joins each row's columns with a bar. The single kept title row must carry an id
        // below -100 and the value Quit.
        List<String> kept = rows("SELECT wid, val FROM pref WHERE key = 'line1' AND name = 'widget_preferences_1x1'");
        assertEquals(1, kept.size());
        assertTrue(kept.get(0), Integer.parseInt(kept.get(0).split("\\|")[0]) < -100 && kept.get(0).endsWith("|Quit"));
    }

    /** The launcher's APPWIDGET_DELETED, then the user's choice in the dialog that it opens. */
    private static void removeAndAnswer(int wid, String answer) {
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(ctx(), Widget_1x1.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid));
        // Robolectric only records the activity start, so the test builds DeleteWidgetActivity
        // from that intent itself.
        Intent ask = shadowOf((Application) ctx()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(DeleteWidgetActivity.class, ask).setup().get();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every entry whose label matches the answer; performItemClick is given no view.
        for (int i = 0; i < list.getCount(); i++) {
            if (answer.equals(((SortableItem) list.getItemAtPosition(i)).getLabel())) {
                list.performItemClick(null, i, i);
            }
        }
        // Idling runs what the click posted, and the activity must then be finishing whichever
        // answer was given.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
