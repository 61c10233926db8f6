/*
 * A Dagger factory for Presenter that holds four providers. On each get it resolves three of them
 * and casts the results to Router, UseIndicatorBinding and Interactor. The link provider is handed
 * over unresolved.
 */
package app.factory;

import javax.inject.Provider;

import app.binding.UseIndicatorBinding;
import app.domain.Interactor;
import app.domain.Router;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory<Presenter> {
    private final Provider linkProvider;
    private final Provider subjectProvider;
    private final Provider contentInfoProvider;
    private final Provider helperProvider;

    public PresenterFactory(Provider linkProvider, Provider subjectProvider,
                            Provider contentInfoProvider, Provider helperProvider) {
        this.linkProvider = linkProvider;
        this.subjectProvider = subjectProvider;
        this.contentInfoProvider = contentInfoProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Presenter get() {
        // Each call builds a new Presenter and queries the providers again. A provider that
        // returns another type fails with ClassCastException.
        return new Presenter(
            linkProvider,
            (Router) subjectProvider.get(),
            (UseIndicatorBinding) contentInfoProvider.get(),
            (Interactor) helperProvider.get()
        );
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static PresenterFactory create(
            Provider linkProvider,
            Provider subjectProvider,
            Provider contentInfoProvider,
            Provider helperProvider) {
        return new PresenterFactory(linkProvider, subjectProvider, contentInfoProvider, helperProvider);
    }

    /**
     * Builds a Presenter from dependencies that are already resolved, bypassing the three
     * providers.
     */
    public static Presenter createPresenter(
            Provider linkProvider,
            Router router,
            UseIndicatorBinding contentInfo,
            Interactor interactor) {
        return new Presenter(linkProvider, router, contentInfo, interactor);
    }
}
