package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.logging.Logger;

public abstract class IntentStarter {

    /**
     * Starts the activity of the intent; when no app handles it, this is logged and nothing starts.
     */
    public static void start(Context context, Intent intent) {
        // Only a missing handler is caught. Other failures, such as a SecurityException, still
        // propagate.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.getInstance().logError(e, "IntentStarter.start");
        }
    }
}
