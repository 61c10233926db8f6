/*
 * Dagger factory that builds a new ContextProvider on every get() from the dependency and error
 * reporter its two providers supply. create only wraps the providers. newInstance builds directly
 * from ready objects and bypasses the providers.
 */
package app.provider;

import app.di.Dependency;
import app.errors.ErrorReporter;

public final class ContextProviderFactory implements dagger.internal.Factory {
   private final javax.inject.Provider dependencyProvider;

   private final javax.inject.Provider errorReporterProvider;

   public ContextProviderFactory(javax.inject.Provider dependencyProvider, javax.inject.Provider errorReporterProvider) {
      this.dependencyProvider = dependencyProvider;
      this.errorReporterProvider = errorReporterProvider;
   }

   public static ContextProviderFactory create(javax.inject.Provider dependencyProvider, javax.inject.Provider errorReporterProvider) {
      return new ContextProviderFactory(dependencyProvider, errorReporterProvider);
   }

   public static ContextProvider newInstance(Dependency dependency, ErrorReporter errorReporter) {
      return new ContextProvider(dependency, errorReporter);
   }

   @Override
   public ContextProvider get() {
      // Both providers are queried on each call, so each ContextProvider gets whatever they return
      // at that moment. The casts expect them to yield a Dependency and an ErrorReporter.
      return newInstance((Dependency)this.dependencyProvider.get(), (ErrorReporter)this.errorReporterProvider.get());
   }
}
