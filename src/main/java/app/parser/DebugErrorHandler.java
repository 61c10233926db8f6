/*
 * Error handler that writes exceptions to the debug log, and only while that logger is enabled.
 */
package app.parser;

import androidx.annotation.Nullable;

public final class DebugErrorHandler implements ErrorHandler {

    @Override
    public final void reportException(Exception exception) {
        ParsingErrors.logParsingError(exception);
    }

    @Override
    public void reportExceptionWithMessage(Exception parent, @Nullable String msg) {
        // reportToHandler drops msg, so this call ends in reportException on this handler.
        ParsingErrors.reportToHandler(this, parent, msg);
    }

}
