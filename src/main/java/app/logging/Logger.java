/*
 * Defines the logging contract as four abstract methods, with default methods that send every
 * convenience call to one of them. getInstance and get return the shared AppLogger.INSTANCE, and
 * empty returns a LogcatLogger with all outputs off.
 */
package app.logging;

import android.content.Context;

public interface Logger {
    void logTagged(String message, String tag);
    void logQueryError(Exception ex, String querySql);
    void log(String mes);
    void logError(Exception ex, String message);

    /**
     * The app-wide logger; it writes to files once init(Context) has run.
     */
    static Logger getInstance() {
        return AppLogger.INSTANCE;
    }

    static Logger get() {
        return getInstance();
    }

    /**
     * A logger that writes nothing.
     */
    static Logger empty() {
        return new LogcatLogger(null);
    }

    /**
     * Does nothing by default; implementations that need a Context override it.
     */
    default void init(Context context) {
    }

    /**
     * Both log(mes, tag) and trace forward to logTagged.
     */
    default void log(String mes, String tag) {
        logTagged(mes, tag);
    }

    default void debug(String mes) {
        log(mes);
    }

    default void trace(String mes, String tag) {
        logTagged(mes, tag);
    }

    default void logMessage(String mes) {
        log(mes);
    }

    /**
     * Wraps the SQL as "sql.query{...}", the same format LogcatLogger.logQueryError uses.
     */
    default void logQuery(String querySql) {
        log("sql.query{" + querySql + "}");
    }

    default void error(Exception ex, String message) {
        logError(ex, message);
    }

    /**
     * Uses the exception's class name as the message, e.g. java.io.IOException.
     */
    default void logException(Exception ex) {
        logError(ex, ex.getClass().getName());
    }

    default void logError(Exception ex) {
        logException(ex);
    }

    default void attachFile(String path) {
        log("attach file " + path);
    }
}
