// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.provider.ContextProviderFactory.
package app.provider;

import app.di.Dependency;
import app.errors.ErrorReporter;

public class ContextProvider {
    private final Dependency dependency;
    private final ErrorReporter errorReporter;

    public ContextProvider(Dependency dependency, ErrorReporter errorReporter) {
        this.dependency = dependency;
        this.errorReporter = errorReporter;
    }
}
