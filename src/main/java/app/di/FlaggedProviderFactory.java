package app.di;

import settings.AppSettings;

import factory.Provider;

/**
 * Builds a FlaggedDependency from three providers, pulling a fresh value from each on every get().
 */
public final class FlaggedProviderFactory implements Provider{

  private final inject.Provider dependencyProvider;
  private final inject.Provider flagProvider;
  private final inject.Provider settingsProvider;

  public FlaggedProviderFactory(inject.Provider dependencyProvider, inject.Provider flagProvider, inject.Provider settingsProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flagProvider = flagProvider;
    this.settingsProvider = settingsProvider;
  }

  public static FlaggedProviderFactory create(inject.Provider dependencyProvider, inject.Provider flagProvider, inject.Provider settingsProvider) {
    return new FlaggedProviderFactory(dependencyProvider, flagProvider, settingsProvider);
  }


  public static FlaggedDependency createInstance(Dependency dependency, boolean flag, AppSettings settings) {
    return new FlaggedDependency(dependency, flag, settings);
  }

  @Override
  public FlaggedDependency get() {
    // The casts fail with ClassCastException if a provider returns another type, and unboxing a
    // null flag throws NullPointerException.
    return createInstance((Dependency) dependencyProvider.get(), (Boolean) flagProvider.get(), (AppSettings) settingsProvider.get());
  }
}
