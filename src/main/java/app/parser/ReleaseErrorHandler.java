/*
 * Error handler that sends exceptions to the error reporter, and only while that reporter is
 * enabled.
 */
package app.parser;

import androidx.annotation.Nullable;

public final class ReleaseErrorHandler implements ErrorHandler {

    @Override
    public final void reportException(Exception exception) {
        ParsingErrors.logParsingErrorVerbose(exception);
    }

    @Override
    public void reportExceptionWithMessage(Exception parent, @Nullable String msg) {
        // Goes through reportToHandler, which drops msg and calls reportException on this handler.
        ParsingErrors.reportToHandler(this, parent, msg);
    }

}
