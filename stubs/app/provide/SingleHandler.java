// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.provide.SingleProvider.
package app.provide;

import app.runtime.Environment;

public class SingleHandler {
    private final Environment environment;

    public SingleHandler(Environment environment) {
        this.environment = environment;
    }
}
