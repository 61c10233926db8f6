// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.provide.ConnectorProvider.
package app.provide;

import app.runtime.Dispatcher;
import app.runtime.Environment;

public class Connector {
    private final Environment environment;
    private final Dispatcher dispatcher;

    public Connector(Environment environment, Dispatcher dispatcher) {
        this.environment = environment;
        this.dispatcher = dispatcher;
    }
}
