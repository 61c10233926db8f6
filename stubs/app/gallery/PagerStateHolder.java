// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.gallery.CombinedProvider.
package app.gallery;

import app.store.KeyValueStore;

public class PagerStateHolder {
    private final KeyValueStore keyValueStore;
    private final PagerMeasure pagerMeasure;

    public PagerStateHolder(KeyValueStore keyValueStore, PagerMeasure pagerMeasure) {
        this.keyValueStore = keyValueStore;
        this.pagerMeasure = pagerMeasure;
    }
}
