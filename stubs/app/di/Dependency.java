// Stand-in for an object of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.di.ObjectFactoryProvider and the other dagger factories.
package app.di;

public class Dependency {
}
