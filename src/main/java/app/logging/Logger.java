package app.logging;

/**
 * Logging operations for plain, tagged, query and general errors.
 */
public interface Logger {
    void logTagged(String message, String mes);
    void logQueryError(Exception ex, String querySql);
    void log(String mes);
    void logError(Exception ex, String message);
}
