/*
 * Supplies the do-nothing request that RequestFactory uses as its default.
 */
package app.net;

import androidx.annotation.NonNull;

import app.loading.Cancellable;
import app.scope.RequestScope;

public abstract class NoopCancellables {

    @NonNull
    public static Cancellable createNoopCancellable(
        @NonNull RequestScope scope,
        @NonNull String cacheKey,
        @NonNull BaseBinding listener
    ) {
        // All three arguments are ignored. Each call returns a new handle, and its cancel() has no
        // effect.
        return new Cancellable() {
            @Override
            public void cancel() {
            }
        };
    }

}
