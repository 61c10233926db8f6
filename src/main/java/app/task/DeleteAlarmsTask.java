/*
 * Cancels the countdown alarms of every active widget through AlarmScheduler.cancelAllAlarms and
 * returns TRUE. The callback argument is not stored, and deliverDelete drops the result, so
 * callers are not told when it completes. deleteAllAlarmsAsync passes null for the callback.
 */
package app.task;

import android.content.Context;

import app.alarm.AlarmScheduler;
import app.async.AsyncCallbackAdapter;

public class DeleteAlarmsTask extends AsyncCallbackAdapter {

    protected final Context context;

    public DeleteAlarmsTask(Context context, Callback callback) {
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        deliverDelete((Boolean) result);
    }

    @Override
    public Boolean call() {
        AlarmScheduler.cancelAllAlarms(context);
        return Boolean.TRUE;
    }

    @Override
    public void onStart() {
        // ignore
    }

    @Override
    public void onError() {
        // ignore
    }

    public void deliverDelete(Boolean deleteSuccess) {
        // ignore
    }

    public interface Callback {
    }
}
