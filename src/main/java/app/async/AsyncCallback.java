/*
 * A Callable task, plus start, result and error callbacks around it.
 */
package app.async;

import java.util.concurrent.Callable;

public interface AsyncCallback extends Callable {
    void onStart();

    void onResult(Object o);

    void onError();
}
