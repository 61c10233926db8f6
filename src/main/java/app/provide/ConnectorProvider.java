package app.provide;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.runtime.Dispatcher;
import app.runtime.Environment;

public final class ConnectorProvider implements Factory {
    private final Provider first;
    private final Provider second;

    public ConnectorProvider(Provider firstProvider, Provider secondProvider) {
        this.first = firstProvider;
        this.second = secondProvider;
    }

    public static ConnectorProvider create(Provider firstProvider, Provider secondProvider) {
        return new ConnectorProvider(firstProvider, secondProvider);
    }

    public static Connector newInstance(Environment environment, Dispatcher dispatcher) {
        return new Connector(environment, dispatcher);
    }

    @Override
    public Connector get() {
        return newInstance((Environment) this.first.get(), (Dispatcher) this.second.get());
    }
}
