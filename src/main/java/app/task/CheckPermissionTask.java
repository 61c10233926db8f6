/*
 * Restores a backup from a URI and reports progress to a Callback. The widget list is wrapped in a
 * ListHolder whose changed flag starts as false. call overwrites that flag with the result of
 * BackupManager.restore and returns the holder, which onResult hands to onTaskFinished. onStart
 * and onError forward to onTaskStarted and onTaskFailed.
 */
package app.task;

import android.content.Context;
import android.net.Uri;

import app.async.AsyncCallbackAdapter;
import app.backup2.BackupManager;
import app.widget2.AppWidget;
import app.widget2.ListHolder;

import java.util.List;

public class CheckPermissionTask extends AsyncCallbackAdapter {

    private final Callback callback;
    private final Uri uri;
    protected final Context context;
    protected final ListHolder holder;

    public interface Callback {
        void onTaskStarted();
        void onTaskFinished(ListHolder holder);
        void onTaskFailed();
    }

    public CheckPermissionTask(Context context, Callback callback, Uri uri, List<AppWidget> listAppWidg) {
        this.context = context;
        this.callback = callback;
        this.uri = uri;
        this.holder = new ListHolder(listAppWidg, false);
    }

    @Override
    public void onResult(Object result) {
        deliverResult((ListHolder) result);
    }

    @Override
    public ListHolder call() {
        this.holder.setChanged(BackupManager.restore(context, uri));
        return holder;
    }

    @Override
    public void onStart() {
        // The callback is used without a null check in every event, so it must be non-null.
        callback.onTaskStarted();
    }

    @Override
    public void onError() {
        callback.onTaskFailed();
    }

    public void deliverResult(ListHolder holder) {
        callback.onTaskFinished(holder);
    }
}
