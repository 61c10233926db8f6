/*
 * Initializes the startup helpers, then runs the alarm check with the permission-dialog flag set
 * to false.
 */
package app.alarm;

import android.content.Context;

import app.setup.StartupHelper;

public abstract class AlarmBootstrap {

    public static void initAlarmPermission(Context context) {
        StartupHelper.init(context);
        AlarmScheduler.checkAlarms(context, false);
    }

}
