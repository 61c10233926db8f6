/*
 * On the boot-completed broadcast, matched case-insensitively, it re-runs the alarm permission
 * setup; all other actions are ignored.
 */
package ru.ixmevia.lineyka.receivers;

import android.content.Context;
import android.content.Intent;

import app.base.BaseReceiver;

import app.alarm.AlarmBootstrap;

public class MyBootUpReceiver extends BaseReceiver {

    @Override
    protected void onAction(Context context, String action) {
        if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            AlarmBootstrap.initAlarmPermission(context);
        }
    }
}
