/*
 * Dagger factory whose get() builds a new BaseSettingsBinding from the dependency and error
 * reporter its two providers supply. create wraps the providers, and newInstance builds from
 * objects already in hand.
 */
package app.provider;

import app.di.Dependency;
import app.errors.ErrorReporter;

public final class ListProviderFactory implements dagger.internal.Factory {
   private final javax.inject.Provider dependencyProvider;

   private final javax.inject.Provider errorReporterProvider;

   public ListProviderFactory(javax.inject.Provider dependencyProvider, javax.inject.Provider errorReporterProvider) {
      this.dependencyProvider = dependencyProvider;
      this.errorReporterProvider = errorReporterProvider;
   }

   public static ListProviderFactory create(javax.inject.Provider dependencyProvider, javax.inject.Provider errorReporterProvider) {
      return new ListProviderFactory(dependencyProvider, errorReporterProvider);
   }

   public static BaseSettingsBinding newInstance(Dependency dependency, ErrorReporter errorReporter) {
      return new BaseSettingsBinding(dependency, errorReporter);
   }

   @Override
   public BaseSettingsBinding get() {
      // The providers are read on every call, so no instance is cached. The casts expect a
      // Dependency and an ErrorReporter.
      return newInstance((Dependency)this.dependencyProvider.get(), (ErrorReporter)this.errorReporterProvider.get());
   }
}
