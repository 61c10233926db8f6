/*
 * Dagger factory that builds a new Connector on every get call from the current values of an
 * environment provider and a dispatcher provider.
 */
package app.provide;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.runtime.Dispatcher;
import app.runtime.Environment;

public final class ConnectorProvider implements Factory {
    private final Provider environmentProvider;
    private final Provider dispatcherProvider;

    public ConnectorProvider(Provider environmentProvider, Provider dispatcherProvider) {
        this.environmentProvider = environmentProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ConnectorProvider create(Provider environmentProvider, Provider dispatcherProvider) {
        return new ConnectorProvider(environmentProvider, dispatcherProvider);
    }

    /**
     * Static path for building a Connector directly without providers.
     */
    public static Connector newInstance(Environment environment, Dispatcher dispatcher) {
        return new Connector(environment, dispatcher);
    }

    @Override
    public Connector get() {
        // Providers are raw, so their values are cast; a provider of another type fails here with
        // ClassCastException.
        return newInstance((Environment) this.environmentProvider.get(), (Dispatcher) this.dispatcherProvider.get());
    }
}
