// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by factory.ProviderFactory.
package factory;

import app.di.Dependency;
import repository.Repository;

public class Product {
    private final Repository repository;
    private final Dependency dependency;

    public Product(Repository repository, Dependency dependency) {
        this.repository = repository;
        this.dependency = dependency;
    }
}
