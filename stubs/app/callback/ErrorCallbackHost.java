// Stand-in for the owner of an error callback, which collects the errors reported to it, of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.callback.ErrorCallback.
package app.callback;

import java.util.ArrayList;
import java.util.List;

public class ErrorCallbackHost {
    private final List<Exception> errors = new ArrayList<>();

    public static void handleException(ErrorCallbackHost host, Exception exception) {
        host.errors.add(exception);
    }
}
