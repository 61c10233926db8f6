package app.setup;

import android.content.Context;

import app.logging.Logger;
import settings.MessageSettings;

/**
 * Start-up work shared by the application and the boot path: opens the stored state that the
 * singletons read.
 */
public abstract class StartupHelper {

    public static void init(Context context) {
        // Uses the application context when there is one, so the singleton keeps no activity or
        // receiver context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MessageSettings.getInstance().initialize(appContext, Logger.getInstance());
    }
}
