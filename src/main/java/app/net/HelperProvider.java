/*
 * Stateless Dagger factory that returns a new BaseSettingsBinding on every get().
 */
package app.net;

public final class HelperProvider implements dagger.internal.Factory {
    /**
     * Holder idiom: class initialization creates INSTANCE on the first getInstance() call, and the
     * JVM makes that initialization thread-safe.
     */
    private abstract static class SingletonHolder {
        private static final HelperProvider INSTANCE = new HelperProvider();
    }

    public static HelperProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static BaseSettingsBinding createBinding() {
        return new BaseSettingsBinding();
    }

    @Override
    public BaseSettingsBinding get() {
        return HelperProvider.createBinding();
    }

}
