package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Builds the intents that open the system settings of this app.
 */
public abstract class AppSettingsIntents {

    /**
     * The app's details page in the system settings, where its permissions are granted.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings page is chosen by a "package" URI naming this app. Without this data the
        // action has no app to show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * Start after reboot is allowed on the app's details page on the devices that restrict it.
     */
    public static Intent buildBootIntent(Context context) {
        return buildIntent(context);
    }
}
