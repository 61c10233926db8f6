/*
 * Dagger-style factory that builds a FlaggedDependency from three javax.inject providers. get
 * pulls a fresh value from each provider on every call, casts them to Dependency, Boolean and
 * AppSettings, and hands them to createInstance, which calls the constructor directly.
 */
package app.di;

import settings.AppSettings;

import dagger.internal.Factory;

public final class FlaggedProviderFactory implements Factory{

  private final javax.inject.Provider dependencyProvider;
  private final javax.inject.Provider flagProvider;
  private final javax.inject.Provider settingsProvider;

  public FlaggedProviderFactory(javax.inject.Provider dependencyProvider, javax.inject.Provider flagProvider, javax.inject.Provider settingsProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flagProvider = flagProvider;
    this.settingsProvider = settingsProvider;
  }

  public static FlaggedProviderFactory create(javax.inject.Provider dependencyProvider, javax.inject.Provider flagProvider, javax.inject.Provider settingsProvider) {
    return new FlaggedProviderFactory(dependencyProvider, flagProvider, settingsProvider);
  }


  public static FlaggedDependency createInstance(Dependency dependency, boolean flag, AppSettings settings) {
    return new FlaggedDependency(dependency, flag, settings);
  }

  @Override
  public FlaggedDependency get() {
    // A null from the flag provider fails when the Boolean is unboxed into the boolean parameter.
    // A value of the wrong type fails its cast with ClassCastException.
    return createInstance((Dependency) dependencyProvider.get(), (Boolean) flagProvider.get(), (AppSettings) settingsProvider.get());
  }
}
