// Stand-in for the base class of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by ipc.BaseStub.
package app.collection;

public abstract class BaseBinder {
    private final int flags;

    protected BaseBinder(int flags) {
        this.flags = flags;
    }
}
