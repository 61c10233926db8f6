package app.provider;

import app.di.Dependency;
import app.errors.ErrorReporter;

public final class ListProviderFactory implements t5.c_2 {
   private final u5.a_2 dependencyProvider;

   private final u5.a_2 errorReporterProvider;

   public ListProviderFactory(u5.a_2 dependencyProvider, u5.a_2 errorReporterProvider) {
      this.dependencyProvider = dependencyProvider;
      this.errorReporterProvider = errorReporterProvider;
   }

   public static ListProviderFactory create(u5.a_2 dependencyProvider, u5.a_2 errorReporterProvider) {
      return new ListProviderFactory(dependencyProvider, errorReporterProvider);
   }

   /**
    * Despite the class name, this always builds a BaseSettingsBinding from the dependency and
    * error reporter.
    */
   public static BaseSettingsBinding newInstance(Dependency dependency, ErrorReporter errorReporter) {
      return new BaseSettingsBinding(dependency, errorReporter);
   }

   @Override
   public BaseSettingsBinding get() {
      // Every call pulls fresh values from both providers and returns a new binding; nothing is
      // cached.
      return newInstance((Dependency)this.dependencyProvider.get(), (ErrorReporter)this.errorReporterProvider.get());
   }
}
