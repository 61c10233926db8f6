/*
 * Plain exceptions go to ErrorCallbackHost.handleException along with the owning host. Exceptions
 * that carry a message are handed, together with this handler, to ParsingErrors.reportToHandler
 * instead of going straight to the host.
 */
package app.callback;

import app.parser.ErrorHandler;
import app.parser.ParsingErrors;

// Error handler that forwards exceptions to its host.
public final class ErrorCallback implements ErrorHandler {
   public final ErrorCallbackHost owner;

   public ErrorCallback(ErrorCallbackHost owner) {
      this.owner = owner;
   }

   @Override
   public final void reportException(Exception exception) {
      ErrorCallbackHost.handleException(this.owner, exception);
   }

   @Override
   public void reportExceptionWithMessage(Exception exception, String message) {
      ParsingErrors.reportToHandler(this, exception, message);
   }
}
