package app.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.DebugLogger;
import app.log.ErrorReporter;

/**
 * Static helpers for parse exceptions. One forwards an exception to a handler. The other two log
 * it, to the debug logger or to the error reporter, and each does so only while its target is
 * enabled.
 */
public abstract class ParsingErrors {

    /**
     * msg is ignored; only the exception reaches handler.reportException.
     */
    public static void reportToHandler(
        @NonNull final ErrorHandler handler,
        @NonNull final Exception parent,
        @Nullable final String msg
    ) {
        handler.reportException(parent);
    }

    public static void logParsingError(@NonNull final Exception exception) {
        if (DebugLogger.isEnabled()) {
            DebugLogger.error("ParsingErrorLogger", "An error occurred during parsing process", exception);
        }
    }

    public static void logParsingErrorVerbose(@NonNull Exception e) {
        if (ErrorReporter.isEnabled()) {
            // e.getMessage() may be null and is passed on unchanged.
            ErrorReporter.report(e.getMessage(), e);
        }
    }

}
