/*
 * Handles alarm broadcasts. The action string decides whether a widget of a given size is redrawn,
 * the alarm schedule is re-checked, or a countdown notification is posted. The widget id comes
 * from the "WID" extra, and intents without an action are dropped.
 */
package ru.ixmevia.lineyka.alarm;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.AlarmScheduler;

import app.widget.BaseWidgetProvider;

import app.widget2.StopTimeWidget;

import ru.ixmevia.lineyka.widgets.Widget_1x1;
import ru.ixmevia.lineyka.widgets.Widget_1x2;
import ru.ixmevia.lineyka.widgets.Widget_4x1;

import app.logging.Logger;

import app.notify.NotifyHelper;

/**
 * Срабатывание установленного будильника по таймеру
 */
public class AlarmReceiver extends BroadcastReceiver {

    // intentionally does nothing
    private void logMessage(Context c, String message) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        final String action = intent.getAction();
        if (action == null) return;

        // When the intent has no extras, 0 is used and the handlers below receive it as the widget
        // id.
        final int wid = intent.getExtras() == null ? 0 : intent.getExtras().getInt("WID");

        final Logger logger = Logger.getInstance();
        final String message = String.format("AlarmReceiver %s", action);
        logger.log(message);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Matching uses contains and the first hit wins, so when one action string contains
        // several of these names, the order of the checks decides which handler runs.
        if (action.contains(BaseWidgetProvider.buildActionName("4x1"))) {
            Widget_4x1.create().setupWidget(context, appWidgetManager, wid);
        } else if (action.contains(BaseWidgetProvider.buildActionName("1x1"))) {
            Widget_1x1.create().setupWidget(context, appWidgetManager, wid);
        } else if (action.contains(BaseWidgetProvider.buildActionName("1x2"))) {
            // The 1x2 widget is built with the wide factory instead of create.
            Widget_1x2.createWide().setupWidget(context, appWidgetManager, wid);
        } else if (action.contains("action_checking_when_need_set_alarms")) {
            logMessage(context, message);
            AlarmScheduler.checkAlarms(context, false);
        } else if (action.contains("action_count_down")) {
            logMessage(context, message);
            final StopTimeWidget stopWidget = StopTimeWidget.createFor(context, wid, action);
            // Nothing is posted when no widget is found for this id and action, or when its prefs
            // are not configured.
            if (stopWidget != null && stopWidget.getPrefs().isConfigured()) {
                final String msg = "postNotify wid = " + wid;
                logger.log(msg);
                logMessage(context, msg);
                NotifyHelper.postTimeoutNotify(context, stopWidget);
                // The next alarm is set only for a running countdown whose days-before value has
                // reached zero or below.
                if (stopWidget.getPrefs().isCountdownRunning() && stopWidget.getPrefs().getDaysBeforeCountdown() <= 0) {
                    // Устанавливаем следущий будильник (если настроено уведомление)
                    AlarmScheduler.setAlarmsOnCountDown(context, stopWidget.getPrefs());
                }
            }
        }
    }
}
