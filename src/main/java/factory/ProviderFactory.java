/*
 * Dagger factory for Product: it holds providers for a Repository and a Dependency and, on each
 * get, pulls one of each and builds a Product from them.
 */
package factory;

import app.di.Dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.Repository;

public final class ProviderFactory implements Factory<Product> {
    private final Provider<Repository> repositoryProvider;
    private final Provider<Dependency> dependencyProvider;

    public ProviderFactory(Provider<Repository> repositoryProvider, Provider<Dependency> dependencyProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ProviderFactory create(Provider<Repository> repositoryProvider, Provider<Dependency> dependencyProvider) {
        return new ProviderFactory(repositoryProvider, dependencyProvider);
    }

    /**
     * Builds a Product directly from objects the caller already holds, without going through
     * providers.
     */
    public static Product createInstance(Repository repository, Dependency dependency) {
        return new Product(repository, dependency);
    }

    @Override
    public Product get() {
        // Both providers are queried on every call and createInstance always constructs anew, so
        // each get returns a new Product.
        return createInstance(repositoryProvider.get(), dependencyProvider.get());
    }
}
