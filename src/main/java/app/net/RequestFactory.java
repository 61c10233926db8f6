/*
 * Creates a cancellable request for a scope, a cache key and a listener.
 */
package app.net;

import androidx.annotation.NonNull;

import app.loading.Cancellable;
import app.scope.RequestScope;

public interface RequestFactory {
    /**
     * The default factory starts no work, and its handles cancel nothing.
     */
    RequestFactory DEFAULT_FACTORY = NoopCancellables::createNoopCancellable;

    @NonNull
    public Cancellable create(
        @NonNull RequestScope scope,
        @NonNull String cacheKey,
        @NonNull BaseBinding listener
    );
}
