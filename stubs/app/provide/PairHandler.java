// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.provide.PairProvider.
package app.provide;

import app.runtime.Dispatcher;
import app.runtime.Environment;

public class PairHandler {
    private final Environment environment;
    private final Dispatcher dispatcher;

    public PairHandler(Environment environment, Dispatcher dispatcher) {
        this.environment = environment;
        this.dispatcher = dispatcher;
    }
}
