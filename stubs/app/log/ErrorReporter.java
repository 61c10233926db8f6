// Stand-in for the error reporter of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.parser.ParsingErrors.
package app.log;

import android.util.Log;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.ERROR);
    }

    public static void report(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }
}
