/*
 * Receiver behind a notification's repeat buttons. createRepeatIntent packs the widget id and a
 * repeat type into an explicit intent. handleAction ignores a zero id or an unknown type;
 * otherwise it cancels the shown notification and asks AlarmScheduler for a new alarm at the
 * shifted time.
 */
package ru.ixmevia.lineyka.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.base.BaseReceiver;

import app.alarm.AlarmScheduler;

import app.widget2.StopTimeWidget;

import app.notify.NotifyCreator;

import app.util2.DateTimeUtils;

public class NotifyButtonsRepeatReceiver extends BaseReceiver {

    public static Intent createRepeatIntent(Context context, final String action, final String repeatType, int wid) {
        final Intent intent = new Intent(context, NotifyButtonsRepeatReceiver.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        intent.putExtra("WID", wid);
        intent.putExtra("action_repeat_notify", repeatType);
        // The URI with extras becomes the data, so intents for each widget and repeat type stay
        // distinct as pending intents.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        return intent;
    }

    private void scheduleRepeat(Context c, final String action, final int wid, final String repeatNotifyType) {
        final int[] currentDateTime = DateTimeUtils.getNowParts();
        int[] nextDateTime;

        // Shifts now by 10 or 30 minutes; any other type gets one hour, and since handleAction
        // filters the rest, that type can only be REPEAT_NOTIFY_1_HOUR. Example: 14:55 with the
        // 30-minute type gives 15:25.
        if ("REPEAT_NOTIFY_10_MINUTE".equalsIgnoreCase(repeatNotifyType)) {
            nextDateTime = DateTimeUtils.addToDateParts(DateTimeUtils.CalendarField.MINUTE, currentDateTime, 10);
        } else if("REPEAT_NOTIFY_30_MINUTE".equalsIgnoreCase(repeatNotifyType)) {
            nextDateTime = DateTimeUtils.addToDateParts(DateTimeUtils.CalendarField.MINUTE, currentDateTime, 30);
        } else {
            nextDateTime = DateTimeUtils.addToDateParts(DateTimeUtils.CalendarField.HOUR_OF_DAY, currentDateTime, 1);
        }
        // Fresh current parts are taken and only entries 3 and 4 are replaced from the shifted
        // result; every other entry keeps its current value.
        final int[] nowDateParts = DateTimeUtils.getNowParts();
        nowDateParts[3] = nextDateTime[3];
        nowDateParts[4] = nextDateTime[4];
        final StopTimeWidget stopWidget = StopTimeWidget.createFor(c, wid, action);
        // No alarm is set when no widget is found for this id and action.
        if (stopWidget != null) {
            // Передается дата повтора.
            AlarmScheduler.applyAlarmsOnCountDown(c, stopWidget.getPrefs(), nowDateParts);
        }
    }

    @Override
    protected void handleAction(Context context, final String packageName, Intent intent) {
        final int wid = intent.getIntExtra("WID", 0);
        // 0 is the default when the extra is missing, so such intents do nothing.
        if (wid == 0) return;
        final String repeatNotifyType = intent.getStringExtra("action_repeat_notify");

        if ("REPEAT_NOTIFY_10_MINUTE".equalsIgnoreCase(repeatNotifyType) ||
                "REPEAT_NOTIFY_30_MINUTE".equalsIgnoreCase(repeatNotifyType) ||
                "REPEAT_NOTIFY_1_HOUR".equalsIgnoreCase(repeatNotifyType)) {
            final NotifyCreator notifyCreator = NotifyCreator.create(context, wid, packageName);
            // Cancelling comes before scheduling, so the shown notification goes away even when
            // scheduleRepeat later finds no widget.
            notifyCreator.cancelNotify();
            // BaseReceiver hands in the intent's action, which names the widget's prefs and so finds it.
            scheduleRepeat(context, packageName, wid, repeatNotifyType);
        }
    }
}
