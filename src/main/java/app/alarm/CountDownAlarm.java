/*
 * Adapts the base scheduler from package alarm, which is distinct from app.alarm.AlarmScheduler,
 * so that each alarm fires a broadcast to AlarmReceiver. The constructors only forward to the base
 * class. getPendingIntent builds the intent from the inherited tag, requestCode and context
 * fields.
 */
package app.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import alarm.AlarmScheduler;

import app.util2.HtmlFormatter;

import ru.ixmevia.lineyka.alarm.AlarmReceiver;

public class CountDownAlarm extends AlarmScheduler {

    public CountDownAlarm(Context context) {
        super(context);
    }

    public CountDownAlarm(Context context, String action, int wid) {
        super(context, action, wid);
    }

    public CountDownAlarm(Context context, Period period, int[] timeParams, String action) {
        super(context, period, timeParams, action);
    }

    public CountDownAlarm(Context context, Period period,
                          int[] timeParams, String action, int extraId) {
        super(context, period, timeParams, action, extraId);
    }

    /**
     * Example: action_count_down_w1 with id 5 gives action_count_down_w1_5.
     */
    public static String buildActionName(String actionName, int appWidgetId) {
        return String.format("%s_%s", actionName, appWidgetId);
    }

    @Override
    protected PendingIntent getPendingIntent() {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(buildActionName(tag, requestCode));
        // The widget id is carried both in the action suffix and in the WID extra.
        intent.putExtra("WID", requestCode);
        // Setting the data to the intent's own URI, which also encodes the extras, makes intents
        // that differ only in extras unequal under Intent.filterEquals, so each maps to its own
        // PendingIntent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that is already
        // registered.
        return HtmlFormatter.getBroadcastIntent(context, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
