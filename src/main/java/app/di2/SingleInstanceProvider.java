/*
 * Caches the first result of a wrapped provider so every later get returns the same object. get
 * uses double-checked locking on the volatile instance field. The UNINITIALIZED sentinel lets a
 * null result be cached like any other. asLazy and scopedOf return their argument instead of
 * wrapping it twice.
 */
package app.di2;

import javax.inject.Provider;
import dagger.Lazy;

public final class SingleInstanceProvider implements Provider, Lazy {

    private static final Object UNINITIALIZED = new Object();

    private volatile Object instance = UNINITIALIZED;

    private volatile Provider factory;

    private SingleInstanceProvider(Provider mainFactory) {
        this.factory = mainFactory;
    }

    public static Lazy asLazy(Provider mainFactory) {
        if (mainFactory instanceof Lazy) {
            return (Lazy) mainFactory;
        }
        return new SingleInstanceProvider((Provider) Preconditions.requireNonNull(mainFactory));
    }

    public static Provider scopedOf(Provider mainFactory) {
        Preconditions.requireNonNull(mainFactory);
        if (mainFactory instanceof SingleInstanceProvider) {
            return mainFactory;
        }
        return new SingleInstanceProvider(mainFactory);
    }

    /**
     * If the factory call re-entered get on the same thread and already stored an instance, the
     * outer result must be that same object, otherwise this throws.
     */
    public static Object resolveRecursive(Object mainInstance, Object mainResult) {
        boolean hasResult = mainInstance != UNINITIALIZED;
        if (hasResult && mainInstance != mainResult) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning"
                    + " different results: "
                    + mainInstance
                    + " & "
                    + mainResult
                    + ". This is likely due to a circular dependency.");
        }
        return mainResult;
    }

    @Override
    public Object get() {
        Object mainResult = this.instance;
        if (mainResult == UNINITIALIZED) {
            synchronized (this) {
                mainResult = this.instance;
                if (mainResult == UNINITIALIZED) {
                    mainResult = this.factory.get();
                    this.instance = resolveRecursive(this.instance, mainResult);
                    // The wrapped provider is dropped once its result is stored, since it is never
                    // called again.
                    this.factory = null;
                }
            }
        }
        return mainResult;
    }
}
