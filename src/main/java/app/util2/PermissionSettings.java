package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system settings screens of the permissions screen.
 */
public abstract class PermissionSettings {

    /**
     * A device without the screen leaves the user where he is.
     */
    public static void startIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing to open on this device
        }
    }

    public static void openBatterySettings(Activity activity) {
        // This page lists all apps and the user picks this one. Some devices lack it, hence
        // startIntent.
        startIntent(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
