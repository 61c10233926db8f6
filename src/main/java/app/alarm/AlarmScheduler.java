/*
 * Schedules and cancels the per-widget countdown alarms and the daily check alarm. checkAlarms
 * returns early when notifications are blocked. Otherwise it runs CheckAlarmsTask, whose work
 * calls checkAlarmsOnStart to walk every stored widget and set its countdown alarm. When the task
 * finishes, onAlarmsChecked sets the daily wake-up alarm and may show a toast. Countdown alarm
 * names come from actionCountDownName, and every alarm goes through CountDownAlarm, which puts the
 * name and widget id into its broadcast. Cancellation works on lists of AppWidget, either directly
 * or through DeleteAlarmsTask.
 */
package app.alarm;

import android.content.Context;

import alarm.AlarmScheduler.Period;

import app.async.AsyncExecutor;
import app.db2.PrefQuery;
import app.logging.Logger;
import app.notify.NotifyHelper;
import app.prefs.WidgetPreferences;
import app.task.CheckAlarmsTask;
import app.task.DeleteAlarmsTask;
import app.util2.ToastUtils;
import app.widget2.AppWidget;
import app.widget2.StopTimeWidget;
import app.widget2.StopTimeWidgetWide;
import app.widget2.WidgetContext;

import java.util.Arrays;
import java.util.List;

import ru.ixmevia.lineyka.R;

public abstract class AlarmScheduler {

    /**
     * Method reference held in one shared constant, so every CheckAlarmsTask created by
     * checkAlarms reports to onAlarmsChecked.
     */
    public static final CheckAlarmsTask.Callback ALARM_CALLBACK = AlarmScheduler::onAlarmsChecked;

    /**
     * Joins the prefix and the key with an underscore: a key of w1 gives action_count_down_w1.
     * CountDownAlarm later appends the widget id to this name in its intent action.
     */
    public static String actionCountDownName(String key) {
        return String.format("%s_%s", "action_count_down", key);
    }

    public static void checkAlarmsOnStart(Context context) {
        StopTimeWidget timeWidget;
        for (AppWidget appWidget : (List<AppWidget>) PrefQuery.queryAll(context)) {

            // Reset on each pass so that a widget of another layout is skipped instead of reusing
            // the previous widget's object.
            timeWidget = null;

            if (appWidget.isPrefs1x1()) {
                timeWidget = StopTimeWidget.create(context, appWidget.getWidgetId());
            } else if (appWidget.isPrefs1x2()) {
                timeWidget = StopTimeWidgetWide.createWide(context, appWidget.getWidgetId());
            }

            // Only 1x1 and 1x2 layouts get a countdown alarm here; any other layout, or a widget
            // whose preferences are null, is skipped.
            if (timeWidget == null || timeWidget.getPrefs() == null) {
                continue;
            }

            Logger.getInstance().debug("checkingWhenNeedSetAlams wid = " + appWidget.getWidgetId());

            // A positive number of days before the countdown means no alarm is set for that widget
            // in this pass; zero or less goes on to schedule it.
            if (timeWidget.getPrefs().getDaysBeforeCountdown() > 0) {
                continue;
            }

            setAlarmsOnCountDown(context, timeWidget.getPrefs());
        }
    }

    public static void checkAlarmsAsync(Context context) {
        checkAlarms(context, true);
    }

    /**
     * setDialogIfPermissionRequired is only passed into the task's WidgetContext; nothing in this
     * method reads it.
     */
    public static void checkAlarms(Context context, boolean setDialogIfPermissionRequired) {
        Logger logger = Logger.getInstance();
        logger.trace("call ...", "checkingWhenNeedSetAlamsAsync");

        // With notifications blocked no task runs, so neither the countdown alarms nor the daily
        // alarm are rescheduled by this call.
        if (NotifyHelper.isNotificationBlocked(context)) {
            return;
        }

        logger.debug("execute task ...");
        new AsyncExecutor()
                .execute(new CheckAlarmsTask(context,
                        ALARM_CALLBACK, setDialogIfPermissionRequired));
    }

    public static void deleteAlarm(Context context, int wid, String nameAlarm) {
        Logger.getInstance().debug("alarm delete; action = " + nameAlarm + "; appWidgetId = " + wid);
        new CountDownAlarm(context, nameAlarm, wid).cancelAlarm();
    }

    /**
     * Calls deleteAllAlarms on each widget, whereas disableAlarms calls
     * deleteAllAlarmsOnCountDown; a null list does nothing in both.
     */
    public static void cancelAlarms(List<AppWidget> widgets) {
        if (widgets == null) {
            return;
        }

        for (AppWidget appWidget : widgets) {
            appWidget.deleteAllAlarms();
        }
    }

    /**
     * Covers only the widgets returned by queryActive, unlike checkAlarmsOnStart, which walks
     * queryAll.
     */
    public static void cancelAllAlarms(Context context) {
        disableAlarms(PrefQuery.queryActive(context));
    }

    public static void disableAlarms(List<AppWidget> widgets) {
        if (widgets == null) {
            return;
        }

        for (AppWidget appWidget : widgets) {
            appWidget.deleteAllAlarmsOnCountDown();
        }
    }

    public static void deleteAllAlarmsAsync(Context context) {
        Logger.getInstance().trace("execute task ...", "deleteAllAlarmsOnCountDownAsync");
        new AsyncExecutor().execute(new DeleteAlarmsTask(context, null));
    }

    /**
     * Runs as the CheckAlarmsTask callback. The daily check alarm is set on every completion, and
     * the success toast appears only when the WidgetContext reports isEnabled.
     */
    private static void onAlarmsChecked(WidgetContext widgetContext) {
        setDailyAlarms(widgetContext.getContext());
        if (widgetContext.isEnabled()) {
            ToastUtils.show(widgetContext.getContext(),
                    widgetContext.getContext().getResources().getString(R.string.resetAlarmOnCountDownSuccess));
        }
    }

    /**
     * Uses setAlarm with the caller's period and all-zero time fields, whereas the daily and
     * countdown alarms use setWakeUpAlarm.
     */
    public static void setAlarmRepeat(Context context, int wid, Period period, String nameAlarm) {
        new CountDownAlarm(context, period,
                new int[]{0,0,0,0,0}, nameAlarm, wid).setAlarm();
    }

    /**
     * Built with the four-argument constructor, so no widget id is passed, unlike the countdown
     * alarms.
     */
    public static void setDailyAlarms(Context context) {
        new CountDownAlarm(context, Period.DAY,
                new int[]{0,0,0,0,0}, "action_checking_when_need_set_alarms").setWakeUpAlarm();
    }

    public static void setAlarmsOnCountDown(Context context, WidgetPreferences prefs) {
        applyAlarmsOnCountDown(context, prefs, prefs.getDateTimeArray());
    }

    /**
     * dateTime must have at least five entries, since indexes 3 and 4 are read. With the countdown
     * off, the alarm with the same name and widget id is cancelled instead. Example: a dateTime
     * whose entries 3 and 4 are 7 and 30 yields the time fields {0,0,0,7,30}, repeated with
     * Period.DAY.
     */
    public static void applyAlarmsOnCountDown(Context context, WidgetPreferences prefs, int[] dateTime) {
        final String nameAlarm = actionCountDownName(prefs.getName());
        if (!prefs.isCountdownEnabled()) {
            deleteAlarm(context, prefs.getWidgetId(), nameAlarm);
            return;
        }
        Logger logger = Logger.getInstance();
        logger.debug("setAlarmsOnCountDown namePref = " + prefs.getName() + " wid = " + prefs.getWidgetId());
        logger.debug("setAlarmsOnCountDown new alarm on = " + Arrays.toString(dateTime));

        // only the hour and minute parts of the date-time array are used
        new CountDownAlarm(context, Period.DAY,
                new int[]{0,0,0, dateTime[3], dateTime[4]}, nameAlarm, prefs.getWidgetId()).setWakeUpAlarm();
    }
}
