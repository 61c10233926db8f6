package factory;

import app.di.Dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.Repository;

/**
 * Both providers are resolved on every get(), so each call builds a new Product.
 */
public final class ProviderFactory implements Factory<Product> {
    private final Provider<Repository> firstProvider;
    private final Provider<Dependency> secondProvider;

    public ProviderFactory(Provider<Repository> first, Provider<Dependency> second) {
        firstProvider = first;
        secondProvider = second;
    }

    public static ProviderFactory create(Provider<Repository> first, Provider<Dependency> second) {
        return new ProviderFactory(first, second);
    }

    /**
     * Usable without providers when the dependencies are already at hand.
     */
    public static Product createInstance(Repository first, Dependency second) {
        return new Product(first, second);
    }

    @Override
    public Product get() {
        return createInstance(firstProvider.get(), secondProvider.get());
    }
}
