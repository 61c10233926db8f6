// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.factory.PresenterFactory.
package app.factory;

import javax.inject.Provider;
import app.binding.UseIndicatorBinding;
import app.domain.Interactor;
import app.domain.Router;

public class Presenter {
    private final Provider linkProvider;
    private final Router router;
    private final UseIndicatorBinding contentInfo;
    private final Interactor interactor;

    public Presenter(Provider linkProvider, Router router, UseIndicatorBinding contentInfo, Interactor interactor) {
        this.linkProvider = linkProvider;
        this.router = router;
        this.contentInfo = contentInfo;
        this.interactor = interactor;
    }
}
