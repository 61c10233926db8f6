/*
 * Saves a backup to a URI through BackupManager.save and reports progress to a Callback. onStart
 * and onError map to onTaskStarted and onTaskFailed. The Boolean that save returns reaches
 * onTaskFinished through onResult.
 */
package app.task;

import android.content.Context;
import android.net.Uri;

import app.async.AsyncCallbackAdapter;
import app.backup2.BackupManager;

public class LoadBooleanTask extends AsyncCallbackAdapter {

    private final Callback callback;
    private final Uri uri;
    protected final Context context;

    public interface Callback {
        void onTaskStarted();
        void onTaskFinished(Boolean result);
        void onTaskFailed();
    }

    /**
     * The callback is used without a null check in every event, so it must be non-null.
     */
    public LoadBooleanTask(Context context, Callback callback, Uri uri) {
        this.context = context;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onResult(Object result) {
        deliverBoolean((Boolean) result);
    }

    @Override
    public Boolean call() {
        return BackupManager.save(context, uri);
    }

    @Override
    public void onStart() {
        callback.onTaskStarted();
    }

    @Override
    public void onError() {
        callback.onTaskFailed();
    }

    public void deliverBoolean(Boolean result) {
        callback.onTaskFinished(result);
    }
}
