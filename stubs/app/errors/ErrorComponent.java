// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.errors.ComponentProvider.
package app.errors;

import app.data.Cache;
import app.data.Repository;
import app.di.Dependency;
import app.provider.DataGateway;

public class ErrorComponent {
    private final DataGateway dataGateway;
    private final Repository repository;
    private final Dependency dependency;
    private final Cache cache;

    public ErrorComponent(DataGateway dataGateway, Repository repository, Dependency dependency, Cache cache) {
        this.dataGateway = dataGateway;
        this.repository = repository;
        this.dependency = dependency;
        this.cache = cache;
    }
}
