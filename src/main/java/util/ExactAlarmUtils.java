package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.util2.IntentStarter;

public abstract class ExactAlarmUtils {

    /**
     * Opens the system's "Alarms & reminders" page for this app. Before Android 12 (API S) exact
     * alarms need no permission, so nothing is opened.
     */
    public static void requestPermission(Context context) {
        // Below API 31 the settings action does not exist, so nothing is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets a non-activity context, such as the application, start the settings
            // page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentStarter.start(context, intent);
        }
    }
}
