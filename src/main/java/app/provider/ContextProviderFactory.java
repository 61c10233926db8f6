package app.provider;

import app.di.Dependency;
import app.errors.ErrorReporter;

public final class ContextProviderFactory implements t5.c_2 {
   private final u5.a_2 dependencyProvider;

   private final u5.a_2 errorReporterProvider;

   public ContextProviderFactory(u5.a_2 dependencyProvider, u5.a_2 errorReporterProvider) {
      this.dependencyProvider = dependencyProvider;
      this.errorReporterProvider = errorReporterProvider;
   }

   public static ContextProviderFactory create(u5.a_2 dependencyProvider, u5.a_2 errorReporterProvider) {
      return new ContextProviderFactory(dependencyProvider, errorReporterProvider);
   }

   /**
    * Gives callers outside the provider framework a way to build a ContextProvider straight from a
    * Dependency and an ErrorReporter.
    */
   public static ContextProvider newInstance(Dependency dependency, ErrorReporter errorReporter) {
      return new ContextProvider(dependency, errorReporter);
   }

   @Override
   public ContextProvider get() {
      return newInstance((Dependency)this.dependencyProvider.get(), (ErrorReporter)this.errorReporterProvider.get());
   }
}
