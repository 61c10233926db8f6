// Stand-in for a type of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by factory.ProviderFactory.
package repository;

public interface Repository {
}
