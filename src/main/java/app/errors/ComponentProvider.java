/*
 * Dagger factory that builds a new ErrorComponent each time get is called. get pulls one value
 * from each of four providers, in the order data gateway, repository, dependency, cache, casts
 * each value and passes them to createComponent. createComponent can also be called directly with
 * ready instances, and of is a static shorthand for the constructor.
 */
package app.errors;

import app.data.Cache;
import app.data.Repository;
import app.di.Dependency;
import app.provider.DataGateway;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentProvider implements Factory {
    private final Provider dataGatewayProvider;
    private final Provider repositoryProvider;
    private final Provider dependencyProvider;
    private final Provider cacheProvider;

    public ComponentProvider(Provider dataGatewayProvider, Provider repositoryProvider, Provider dependencyProvider, Provider cacheProvider) {
        this.dataGatewayProvider = dataGatewayProvider;
        this.repositoryProvider = repositoryProvider;
        this.dependencyProvider = dependencyProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ComponentProvider of(Provider dataGatewayProvider, Provider repositoryProvider, Provider dependencyProvider, Provider cacheProvider) {
        return new ComponentProvider(dataGatewayProvider, repositoryProvider, dependencyProvider, cacheProvider);
    }

    public static ErrorComponent createComponent(DataGateway dataGateway, Repository repository, Dependency dependency, Cache cache) {
        return new ErrorComponent(dataGateway, repository, dependency, cache);
    }

    @Override
    public ErrorComponent get() {
        // Nothing is cached, so each call asks every provider again; whether instances are shared
        // depends on the providers' own scoping. A provider returning the wrong type throws
        // ClassCastException.
        return createComponent((DataGateway) this.dataGatewayProvider.get(), (Repository) this.repositoryProvider.get(), (Dependency) this.dependencyProvider.get(), (Cache) this.cacheProvider.get());
    }
}
