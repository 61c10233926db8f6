/*
 * Dagger factory that builds a new SingleHandler from the environment provider's current value on
 * each get call.
 */
package app.provide;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.runtime.Environment;

public final class SingleProvider implements Factory {
    private final Provider provider;

    public SingleProvider(Provider environmentProvider) {
        this.provider = environmentProvider;
    }

    public static SingleProvider create(Provider environmentProvider) {
        return new SingleProvider(environmentProvider);
    }

    public static SingleHandler newInstance(Environment environment) {
        return new SingleHandler(environment);
    }

    @Override
    public SingleHandler get() {
        // The raw value is cast to Environment, failing with ClassCastException for any other
        // type.
        return newInstance((Environment) this.provider.get());
    }
}
