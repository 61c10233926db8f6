/*
 * Base callback whose hooks are empty by default, so subclasses override only the events they
 * need.
 */
package image.loading;

public abstract class LoadCallback {
    public void onStart() {}
    public void onResult(LoadedImage result) {}
}
