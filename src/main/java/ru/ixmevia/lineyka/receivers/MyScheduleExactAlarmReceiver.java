/*
 * When exact-alarm permission changes, it re-runs the alarm permission setup the same way as on
 * boot.
 */
package ru.ixmevia.lineyka.receivers;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import app.base.BaseReceiver;

import app.alarm.AlarmBootstrap;

public class MyScheduleExactAlarmReceiver extends BaseReceiver {

    @Override
    protected void onAction(Context context, String action) {
        // That broadcast action exists only from API 31 (S), so older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (action.equalsIgnoreCase(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)) {
                AlarmBootstrap.initAlarmPermission(context);
            }
        }
    }
}
