// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.provider.ListProviderFactory.
package app.provider;

import app.di.Dependency;
import app.errors.ErrorReporter;

public class BaseSettingsBinding {
    private final Dependency dependency;
    private final ErrorReporter errorReporter;

    public BaseSettingsBinding(Dependency dependency, ErrorReporter errorReporter) {
        this.dependency = dependency;
        this.errorReporter = errorReporter;
    }
}
