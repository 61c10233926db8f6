/*
 * Wraps one fixed object as a provider and lazy value, so every get returns that same object; of
 * rejects null with a NullPointerException.
 */
package app.di2;

import dagger.Lazy;

public final class ConstantProvider implements Factory, Lazy {

    private static final ConstantProvider NULL_INSTANCE = new ConstantProvider(null);
    
    private final Object value;

    private ConstantProvider(Object mainValue) {
        this.value = mainValue;
    }

    public static Factory of(Object mainValue) {
        return new ConstantProvider(Preconditions.checkNotNull(mainValue, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return value;
    }
}
