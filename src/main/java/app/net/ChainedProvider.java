/*
 * Dagger factory that builds a new ConfiguredSettingsBinding on each get(). It pulls a
 * BaseSettingsBinding from engineProvider and passes configProvider itself, not a value from it,
 * to the binding's constructor.
 */
package app.net;

import androidx.annotation.NonNull;

public final class ChainedProvider implements dagger.internal.Factory {

    private final javax.inject.Provider engineProvider;

    private final javax.inject.Provider configProvider;

    public ChainedProvider(@NonNull javax.inject.Provider engineProvider, @NonNull javax.inject.Provider configProvider) {
        this.engineProvider = engineProvider;
        this.configProvider = configProvider;
    }

    /**
     * Возвращает новый {@code ChainedProvider} для переданных провайдеров.
     *
     * @param engineProvider провайдер {@link BaseSettingsBinding}
     * @param configProvider провайдер, передаваемый в {@link ConfiguredSettingsBinding}
     * @return новый экземпляр {@link ChainedProvider}
     */
    @NonNull
    public static ChainedProvider of(
        @NonNull javax.inject.Provider engineProvider,
        @NonNull javax.inject.Provider configProvider
    ) {
        return new ChainedProvider(engineProvider, configProvider);
    }

    /**
     * Builds a binding from a BaseSettingsBinding the caller already holds. get() also goes
     * through this method.
     */
    public static ConfiguredSettingsBinding create(
        @NonNull BaseSettingsBinding e,
        @NonNull javax.inject.Provider configProvider
    ) {
        return new ConfiguredSettingsBinding(e, configProvider);
    }

    @NonNull
    @Override
    public ConfiguredSettingsBinding get() {
        // The cast requires engineProvider to yield a BaseSettingsBinding; any other type fails
        // here with ClassCastException. engineProvider is asked again on every call, so whether
        // instances are shared depends on that provider.
        return ChainedProvider.create((BaseSettingsBinding) this.engineProvider.get(), configProvider);
    }

}
