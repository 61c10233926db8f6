// Stand-in for the debug logger of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.parser.ParsingErrors.
package app.log;

import android.util.Log;

public final class DebugLogger {
    private static final String TAG = "DebugLogger";

    private DebugLogger() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
