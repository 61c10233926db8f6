/*
 * Leaves onStart and onError empty, so subclasses implement only call and onResult.
 */
package app.async;

public abstract class AsyncCallbackAdapter implements AsyncCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onError() {

    }
}
