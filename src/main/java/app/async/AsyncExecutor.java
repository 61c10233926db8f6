/*
 * Runs an AsyncCallback's call() on a background thread and hands its result back to the main
 * thread. execute calls onStart on the calling thread, then queues a CallbackRunner on a cached
 * thread pool. The runner calls call() and, on success, posts a ResultDelivery to a main-looper
 * Handler that calls onResult. Each AsyncExecutor owns its own pool.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncExecutor {

    private final Handler mainHandler;
    private final Executor executor;

    public AsyncExecutor() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newCachedThreadPool();
    }

    public void execute(AsyncCallback callback) {
        try {
            callback.onStart();
            // If onStart throws, the exception is printed and the task is never queued.
            executor.execute(new CallbackRunner(mainHandler, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class CallbackRunner implements Runnable {

        private final Handler handler;
        private final AsyncCallback callback;

        public CallbackRunner(Handler handler, AsyncCallback callback) {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                Object result = callback.call();
                handler.post(new ResultDelivery(callback, result));
            } catch (Exception e) {
                e.printStackTrace();
                // onError runs on the worker thread, not the main thread, unlike onResult.
                callback.onError();
            }
        }
    }

    public static class ResultDelivery implements Runnable {

        private final AsyncCallback callback;
        private final Object result;

        public ResultDelivery(AsyncCallback callback, Object result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            callback.onResult(result);
        }
    }
}
