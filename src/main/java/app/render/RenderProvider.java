/*
 * Dagger factory that builds a new ExtraIncludeBinding on every get, pulling a RenderSource,
 * RenderConfig and RenderCache from its three providers at that moment. create wraps the
 * constructor, and newRender builds a binding straight from given values without any providers.
 */
package app.render;

import cache.RenderCache;
import config.RenderConfig;
import source.RenderSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RenderProvider implements Factory {

    private final Provider sourceProvider;
    private final Provider configProvider;
    private final Provider cacheProvider;

    public RenderProvider(
            Provider sourceProvider,
            Provider configProvider,
            Provider cacheProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
    }

    public static RenderProvider create(
            Provider sourceProvider,
            Provider configProvider,
            Provider cacheProvider) {
        return new RenderProvider(sourceProvider, configProvider, cacheProvider);
    }

    public static ExtraIncludeBinding newRender(
            RenderSource source, RenderConfig config, RenderCache cache) {
        return new ExtraIncludeBinding(source, config, cache);
    }

    @Override
    public ExtraIncludeBinding get() {
        // The providers are raw, so a provider that yields the wrong type fails here with a
        // ClassCastException.
        return newRender(
                (RenderSource) sourceProvider.get(),
                (RenderConfig) configProvider.get(),
                (RenderCache) cacheProvider.get());
    }
}
