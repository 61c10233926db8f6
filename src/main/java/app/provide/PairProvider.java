/*
 * Dagger factory building a new PairHandler on each get call from an environment provider and a
 * dispatcher provider.
 */
package app.provide;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.runtime.Dispatcher;
import app.runtime.Environment;

public final class PairProvider implements Factory {
    private final Provider environmentProvider;
    private final Provider dispatcherProvider;

    public PairProvider(Provider environmentProvider, Provider dispatcherProvider) {
        this.environmentProvider = environmentProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static PairProvider create(Provider environmentProvider, Provider dispatcherProvider) {
        return new PairProvider(environmentProvider, dispatcherProvider);
    }

    /**
     * Builds a PairHandler directly, with no providers involved.
     */
    public static PairHandler newInstance(Environment environment, Dispatcher dispatcher) {
        return new PairHandler(environment, dispatcher);
    }

    @Override
    public PairHandler get() {
        // Both raw provider values are cast, so a provider of the wrong type throws
        // ClassCastException here.
        return newInstance((Environment) this.environmentProvider.get(), (Dispatcher) this.dispatcherProvider.get());
    }
}
