package app.alarm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import app.prefs.Widget1x1Prefs;
import app.util2.DateTimeUtils;

/** Test helpers: counters saved as the settings screen saves them, and reads of the host's alarms, notifications and db. */
public final class AlarmTestKit {

    /**
     * Action of the daily check alarm. settle waits for it and then cancels it.
     */
    public static final String DAILY = "action_checking_when_need_set_alarms_0";

    public static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    public static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE));
    }

    public static ShadowNotificationManager notes() {
        return shadowOf((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A counting-down counter due today at the current hh:mm, saved with saveAll. */
    public static <P extends Widget1x1Prefs> P counter(P p) {
        // Date and time are set to now, so the countdown is due at once.
        int[] now = DateTimeUtils.getNowParts();
        p.setDateTimeArray(now);
        p.setCountdownEnabled(true);
        p.setLine1("Exam");
        p.saveAll();
        return p;
    }

    /** The countdown alarm action of a counter, e.g. action_count_down_widget_preferences_1x1_5. */
    public static String countdown(Widget1x1Prefs p) {
        return "action_count_down_" + p.getName() + "_" + p.getWidgetId();
    }

    /** The scheduled alarm whose broadcast has this action, or null. */
    public static ScheduledAlarm alarm(String action) {
        for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
            // Matches on the action of the intent kept inside the PendingIntent. The first match
            // wins.
            if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                return a;
            }
        }
        return null;
    }

    /** Minutes past midnight at which the alarm fires. */
    public static int minuteOfDay(ScheduledAlarm a) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(a.triggerAtTime);
        // Uses the default time zone. For example, 14:30 gives 14 * 60 + 30 = 870.
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    public static void fire(String action) {
        alarms().fireAlarm(alarm(action));
        // Idles so that whatever the alarm starts runs before the test checks.
        idle();
    }

    /**
     * Throws NullPointerException if no scheduled alarm has this action.
     */
    public static void cancel(String action) {
        ((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE)).cancel(alarm(action).operation);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: background tasks post their results there. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. The sleep gives background threads time before
        // their posts are run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for the pass that the app's first start runs (its general settings are saved, which checks
     * the alarms) and drops its daily alarm, so that a test sees only the alarms that its own steps set.
     */
    public static void settle() throws InterruptedException {
        idleUntil(() -> alarm(DAILY) != null);
        cancel(DAILY);
    }

    /** A counter's stored value, read from the app's database file. */
    public static String stored(int wid, String key) {
        // Read-only. The database and cursor close on return, and the method gives null when no
        // row matches wid and key.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx().getDatabasePath("lineyka.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT val FROM pref WHERE wid=? AND key=?", new String[]{"" + wid, key})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
