/*
 * Opens the system settings page for one notification channel of this app, chosen by the given
 * channel id.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public abstract class ChannelSettings {

    /**
     * Opens the system settings page of the app's notification channel.
     */
    public static void open(Context context, String channelId) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentStarter.start(context, intent);
    }
}
