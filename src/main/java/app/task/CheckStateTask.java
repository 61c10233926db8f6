/*
 * Brings the database up to date when DbUpdater reports that it is behind. onStart passes
 * needsUpdate to the callback. call runs checkVersion only in that case and returns TRUE,
 * otherwise FALSE, and onResult forwards that Boolean to onTaskFinished. The DbUpdater is created
 * once in the constructor and used by both steps.
 */
package app.task;

import android.content.Context;

import app.async.AsyncCallbackAdapter;
import app.db.DbUpdater;

public class CheckStateTask extends AsyncCallbackAdapter {

    private final Callback callback;
    protected final Context context;
    private final DbUpdater dbUpdater;

    public interface Callback {
        void onTaskStarted(Boolean needUpdate);
        void onTaskFinished(Boolean upToDate);
    }

    public CheckStateTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.dbUpdater = DbUpdater.create(context);
    }

    @Override
    public void onResult(Object result) {
        deliverState((Boolean) result);
    }

    @Override
    public Boolean call() {
        // needsUpdate is queried again here rather than reusing the answer given in onStart, so
        // the returned flag reflects the state at the time the work runs.
        if (dbUpdater.needsUpdate()) {
            dbUpdater.checkVersion();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public void onStart() {
        callback.onTaskStarted(dbUpdater.needsUpdate());
    }

    @Override
    public void onError() {
        // ignore
    }

    /**
     * The value named upToDate is TRUE when an update was needed and checkVersion ran.
     */
    public void deliverState(Boolean upToDate) {
        callback.onTaskFinished(upToDate);
    }
}
