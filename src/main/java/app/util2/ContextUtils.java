/*
 * Opens the system page with this app's notification settings.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public abstract class ContextUtils {

    /**
     * Opens the system settings page of the app's notifications.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The settings screen reads the package name from this extra to know which app to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentStarter.start(context, intent);
    }
}
