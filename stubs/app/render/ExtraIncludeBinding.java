// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.render.RenderProvider.
package app.render;

import cache.RenderCache;
import config.RenderConfig;
import source.RenderSource;

public class ExtraIncludeBinding {
    private final RenderSource source;
    private final RenderConfig config;
    private final RenderCache cache;

    public ExtraIncludeBinding(RenderSource source, RenderConfig config, RenderCache cache) {
        this.source = source;
        this.config = config;
        this.cache = cache;
    }
}
