/*
 * Loads one widget's preferences into a ViewHolderItem for a list row. onStart passes the row's
 * view holder to the callback, and call builds the item. onResult forwards the item, which may be
 * null, to onTaskFinished, and onError forwards to onTaskFailed.
 */
package app.task;

import android.content.Context;

import app.adapters.CountersAdapter;
import app.async.AsyncCallbackAdapter;
import app.logging.Logger;
import app.widget2.AppWidget;
import app.widget2.StopTimeWidget;
import app.widget2.StopTimeWidgetDetailed;
import app.widget2.StopTimeWidgetWide;
import app.widget2.ViewHolderItem;

public class LoadAlarmTask extends AsyncCallbackAdapter {

    private final Callback callback;
    private final CountersAdapter.BaseViewHolder viewHolder;
    private final AppWidget widget;
    protected final Context context;

    public interface Callback {
        void onTaskStarted(CountersAdapter.BaseViewHolder vh);
        void onTaskFinished(ViewHolderItem vhi);
        void onTaskFailed();
    }

    public LoadAlarmTask(
            Context context,
            Callback callback,
            AppWidget widget,
            CountersAdapter.BaseViewHolder viewHolder
    ) {
        this.context = context;
        this.callback = callback;
        this.viewHolder = viewHolder;
        this.widget = widget;
    }

    @Override
    public void onResult(Object result) {
        deliverAlarm((ViewHolderItem) result);
    }

    @Override
    public ViewHolderItem call() {
        // A null widget produces a null result rather than an error.
        if (this.widget == null) {
            return null;
        }

        ViewHolderItem result = null;
        try {
            // The layout checks run in this order and the first match wins: 4x1 uses the detailed
            // widget, 1x1 the basic one and 1x2 the wide one. Any other layout yields null.
            if (widget.isPrefs4x1()) {
                result = new ViewHolderItem(StopTimeWidgetDetailed.create(
                        context, widget.getWidgetId()), viewHolder);
            } else if (widget.isPrefs1x1()) {
                result = new ViewHolderItem(StopTimeWidget.create(
                        context, widget.getWidgetId()), viewHolder);
            } else if (widget.isPrefs1x2()) {
                result = new ViewHolderItem(StopTimeWidgetWide.createWide(
                        context, widget.getWidgetId()), viewHolder);
            }
        } catch (Exception e) {
            // Any exception while loading is logged with the widget id and swallowed. call then
            // returns null instead of throwing.
            Logger.getInstance().error(e, "TaskLoadPreferencesDB.call wid = " + this.widget.getWidgetId());
        }
        return result;
    }

    @Override
    public void onStart() {
        callback.onTaskStarted(viewHolder);
    }

    @Override
    public void onError() {
        callback.onTaskFailed();
    }

    public void deliverAlarm(ViewHolderItem result) {
        callback.onTaskFinished(result);
    }
}
