// Stand-in for a type of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.model.ItemModel.
package app.model;

public interface Animation {
}
