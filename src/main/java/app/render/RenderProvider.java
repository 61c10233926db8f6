package app.render;

import cache.RenderCache;
import config.RenderConfig;
import factory.InstanceFactory;
import provider.InstanceProvider;
import source.RenderSource;

/**
 * Each get() builds a new ExtraIncludeBinding from fresh values of the three providers, so it
 * shares only what those providers themselves share.
 */
public final class RenderProvider implements InstanceFactory {

    private final InstanceProvider sourceProvider;
    private final InstanceProvider configProvider;
    private final InstanceProvider cacheProvider;

    public RenderProvider(
            InstanceProvider sourceProvider,
            InstanceProvider configProvider,
            InstanceProvider cacheProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
    }

    public static RenderProvider create(
            InstanceProvider sourceProvider,
            InstanceProvider configProvider,
            InstanceProvider cacheProvider) {
        return new RenderProvider(sourceProvider, configProvider, cacheProvider);
    }

    public static ExtraIncludeBinding newRender(
            RenderSource source, RenderConfig config, RenderCache cache) {
        return new ExtraIncludeBinding(source, config, cache);
    }

    @Override
    public ExtraIncludeBinding get() {
        return newRender(
                (RenderSource) sourceProvider.get(),
                (RenderConfig) configProvider.get(),
                (RenderCache) cacheProvider.get());
    }
}
