/*
 * Async unit that rechecks every widget's countdown alarm. The constructor wraps the context and
 * the dialog flag in a WidgetContext. call runs AlarmScheduler.checkAlarmsOnStart with that
 * context and returns the same WidgetContext, which onResult casts back and passes to the
 * callback. Start and error events are ignored.
 */
package app.task;

import android.content.Context;

import app.alarm.AlarmScheduler;
import app.async.AsyncCallbackAdapter;
import app.widget2.WidgetContext;

public class CheckAlarmsTask extends AsyncCallbackAdapter {

    private final Callback callback;
    protected final WidgetContext widgetContext;

    public interface Callback {
        void onTaskFinished(WidgetContext result);
    }

    public CheckAlarmsTask(Context context, Callback callback, boolean isShowDialog) {
        widgetContext = new WidgetContext(context, isShowDialog);
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        deliverAlarms((WidgetContext) result);
    }

    @Override
    public WidgetContext call() {
        AlarmScheduler.checkAlarmsOnStart(widgetContext.getContext());
        return widgetContext;
    }

    @Override
    public void onStart() {
        // ignore
    }

    @Override
    public void onError() {
        // ignore
    }

    /**
     * A null callback is allowed and is skipped.
     */
    public void deliverAlarms(WidgetContext result) {
        if (this.callback != null) {
            this.callback.onTaskFinished(result);
        }
    }
}
