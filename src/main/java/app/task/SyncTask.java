/*
 * Reloads a fragment's data from the database as an async task. call invokes
 * CountersFragment.reloadFromDb and returns TRUE whenever that returns without throwing. onResult
 * forwards the result to onTaskFinished, while onStart and onError forward to onTaskStarted and
 * onTaskFailed.
 */
package app.task;

import android.content.Context;

import app.async.AsyncCallbackAdapter;
import app.ui2.CountersFragment;

public class SyncTask extends AsyncCallbackAdapter {

    private final Callback callback;
    private final CountersFragment fragment;
    protected final Context context;

    public interface Callback {
        void onTaskStarted();
        void onTaskFinished(Boolean result);
        void onTaskFailed();
    }

    public SyncTask(Context context, Callback callback, CountersFragment fragment) {
        this.context = context;
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        deliverSync((Boolean) result);
    }

    @Override
    public Boolean call() {
        fragment.reloadFromDb();
        return Boolean.TRUE;
    }

    @Override
    public void onStart() {
        callback.onTaskStarted();
    }

    @Override
    public void onError() {
        callback.onTaskFailed();
    }

    public void deliverSync(Boolean result) {
        callback.onTaskFinished(result);
    }
}
