package app.provide;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.runtime.Dispatcher;
import app.runtime.Environment;

public final class PairProvider implements Factory {
    private final Provider first;
    private final Provider second;

    public PairProvider(Provider firstProvider, Provider secondProvider) {
        this.first = firstProvider;
        this.second = secondProvider;
    }

    public static PairProvider create(Provider firstProvider, Provider secondProvider) {
        return new PairProvider(firstProvider, secondProvider);
    }

    public static PairHandler newInstance(Environment environment, Dispatcher dispatcher) {
        return new PairHandler(environment, dispatcher);
    }

    @Override
    public PairHandler get() {
        return newInstance((Environment) this.first.get(), (Dispatcher) this.second.get());
    }
}
