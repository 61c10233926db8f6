// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.di.FlaggedProviderFactory.
package app.di;

import settings.AppSettings;

public class FlaggedDependency {
    private final Dependency dependency;
    private final boolean flag;
    private final AppSettings settings;

    public FlaggedDependency(Dependency dependency, boolean flag, AppSettings settings) {
        this.dependency = dependency;
        this.flag = flag;
        this.settings = settings;
    }
}
