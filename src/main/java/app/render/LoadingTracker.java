/*
 * Tracks one Future loading task, exposes it, and allows cancelling it.
 */
package app.render;

import java.util.concurrent.Future;

public interface LoadingTracker {

    void track(Future<?> loadingTask);

    void cancel();

    Future<?> getLoadingTask();
}
