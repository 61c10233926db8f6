/*
 * Robolectric tests of alarms and notifications as seen from outside the app. The first saves a
 * counting-down counter, fires its countdown alarm, then turns notifications off in the general
 * settings. The second opens the 1x1 settings screen while exact alarms are not allowed. Both read
 * the shadow AlarmManager, NotificationManager and started activities through AlarmTestKit.
 */
package app.alarm;

import static app.alarm.AlarmTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.prefs.GeneralPrefs;
import app.prefs.Widget1x1Prefs;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x1;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Before
    public void settleStart() throws Exception {
        // Runs before every test, so the app's startup pass has finished before any alarm is
        // counted.
        settle();
    }

    @Test
    public void turningCountdownNotificationsOffDropsTheirAlarmsAndNotifications() throws Exception {
        Widget1x1Prefs p = counter(Widget1x1Prefs.create(ctx(), 41));
        AlarmScheduler.setAlarmsOnCountDown(ctx(), p);
        fire(countdown(p));
        // Firing the countdown alarm for widget 41 is expected to post notification 10041.
        assertNotNull(notes().getNotification(10041));

        GeneralPrefs settings = GeneralPrefs.getInstance();
        settings.setPostNotifications(false);
        settings.saveAll();
        // The change takes effect asynchronously, so the test polls for up to about 5 s until both
        // the alarm and the notification are gone.
        idleUntil(() -> alarm(countdown(p)) == null && notes().getNotification(10041) == null);
    }

    @Test
    public void settingsScreenAsksOnceForExactAlarmsAndOpensTheirSettings() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        counter(Widget1x1Prefs.create(ctx(), 9));
        Intent start = new Intent(ctx(), PreferencesActivity_1x1.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9);

        FragmentActivity screen = Robolectric.buildActivity(PreferencesActivity_1x1.class, start).setup().get();
        idle();
        // The dialog is found by its tag; its positive button should open the exact-alarm settings
        // page for this package.
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DLG_NOTCANSCHEDULEEXACTALARMS");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, open.getAction());
        assertEquals("package:" + ctx().getPackageName(), open.getDataString());

        // A second launch with the same intent must not show the dialog again.
        FragmentActivity again = Robolectric.buildActivity(PreferencesActivity_1x1.class, start).setup().get();
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("DLG_NOTCANSCHEDULEEXACTALARMS"));
    }
}
