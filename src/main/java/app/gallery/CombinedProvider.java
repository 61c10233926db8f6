/*
 * Dagger factory that builds a new PagerStateHolder on each get(), taking its KeyValueStore from
 * the first provider and its PagerMeasure from the second.
 */
package app.gallery;

import app.store.KeyValueStore;

public final class CombinedProvider implements dagger.internal.Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;

    public CombinedProvider(javax.inject.Provider provider1, javax.inject.Provider provider2) {
        this.firstProvider = provider1;
        this.secondProvider = provider2;
    }

    public static CombinedProvider of(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        return new CombinedProvider(firstProvider, secondProvider);
    }

    /**
     * Builds the holder from ready values without going through providers; get() also routes
     * through here.
     */
    public static PagerStateHolder create(KeyValueStore keyValueStore, PagerMeasure pagerMeasure) {
        return new PagerStateHolder(keyValueStore, pagerMeasure);
    }

    @Override
    public PagerStateHolder get() {
        return create((KeyValueStore) firstProvider.get(), (PagerMeasure) secondProvider.get());
    }
}
