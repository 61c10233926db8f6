/*
 * Receives parse exceptions, with one shared debug instance and one shared release instance.
 */
package app.parser;

import androidx.annotation.Nullable;

public interface ErrorHandler {
    ErrorHandler DEBUG_HANDLER = new DebugErrorHandler();
    ErrorHandler RELEASE_HANDLER = new ReleaseErrorHandler();

    void reportException(Exception exception);

    /**
     * Both shown implementations discard msg.
     */
    void reportExceptionWithMessage(Exception parent, @Nullable String msg);

}
