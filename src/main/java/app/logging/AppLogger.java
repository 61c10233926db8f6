package app.logging;

import android.content.Context;

/**
 * The app-wide logger behind Logger.getInstance(): logcat only until init(Context), then plain
 * messages also go to log.txt and errors to log_error.txt in the external files directory.
 */
final class AppLogger implements Logger {

    static final AppLogger INSTANCE = new AppLogger();

    /**
     * Before init, messages and errors share this one logcat-only logger.
     */
    private LogcatLogger messages = new LogcatLogger(null, false, true, false);
    private LogcatLogger errors = messages;

    private AppLogger() {
    }

    @Override
    public synchronized void init(Context context) {
        // Prefers the application context, so the file loggers do not keep a passed activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        messages = new LogcatLogger(app, true, true, false);
        errors = new LogcatLogger(app, false, true, true);
    }

    @Override
    public void logTagged(String message, String tag) {
        messages.logTagged(message, tag);
    }

    @Override
    public void logQueryError(Exception ex, String querySql) {
        errors.logQueryError(ex, querySql);
    }

    @Override
    public void log(String mes) {
        messages.log(mes);
    }

    @Override
    public void logError(Exception ex, String message) {
        errors.logError(ex, message);
    }
}
