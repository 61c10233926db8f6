/*
 * Forwards get to a target provider that is set once later through setDelegate.
 */
package app.di2;

import javax.inject.Provider;

public final class DelegateFactory implements Factory {

    private Provider delegate;

    /**
     * The first argument must be a DelegateFactory or the cast fails; a second call throws
     * IllegalStateException, as get does before any call.
     */
    public static void setDelegate(Provider mainProvider, Provider mainDelegate) {
        Preconditions.requireNonNull(mainDelegate);

        DelegateFactory delegateFactory = (DelegateFactory) mainProvider;
        if (delegateFactory.delegate != null) {
            throw new IllegalStateException();
        }
        delegateFactory.delegate = mainDelegate;
    }

    @Override
    public Object get() {
        if (this.delegate == null) {
            throw new IllegalStateException();
        }
        return this.delegate.get();
    }
}
