/*
 * Dagger factory for PagerMeasure with no dependencies: one shared factory instance, but each
 * get() builds a fresh PagerMeasure.
 */
package app.gallery;

public final class DefaultProvider implements dagger.internal.Factory {
    public static DefaultProvider getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class defers creating the shared instance until getInstance() first touches it.
     */
    private static abstract class Holder {
        private static final DefaultProvider instance = new DefaultProvider();
    }

    public static PagerMeasure create() {
        return new PagerMeasure();
    }

    @Override
    public PagerMeasure get() {
        return create();
    }
}
