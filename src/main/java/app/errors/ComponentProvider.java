package app.errors;

import app.data.Cache;
import app.data.Repository;
import app.di.Dependency;
import app.provider.DataGateway;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an ErrorComponent on each get() call, pulling the four dependencies from their providers
 * at that moment.
 */
public final class ComponentProvider implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;

    public ComponentProvider(Provider first, Provider second, Provider third, Provider fourth) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
    }

    public static ComponentProvider of(Provider first, Provider second, Provider third, Provider fourth) {
        return new ComponentProvider(first, second, third, fourth);
    }

    public static ErrorComponent createComponent(DataGateway dataGateway, Repository repository, Dependency dependency, Cache cache) {
        return new ErrorComponent(dataGateway, repository, dependency, cache);
    }

    @Override
    public ErrorComponent get() {
        // The casts assume each provider yields the matching type in constructor order; a wrong
        // order fails with ClassCastException here.
        return createComponent((DataGateway) this.firstProvider.get(), (Repository) this.secondProvider.get(), (Dependency) this.thirdProvider.get(), (Cache) this.fourthProvider.get());
    }
}
