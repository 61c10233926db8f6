/*
 * Loads widget preferences from a URI through WidgetPreferences.loadPrefsFromUri and reports
 * progress to a Callback. onStart and onError map to onTaskStarted and onTaskFailed. The map that
 * call returns reaches onTaskFinished unchanged through onResult.
 */
package app.task;

import android.content.Context;
import android.net.Uri;

import app.async.AsyncCallbackAdapter;
import app.prefs.WidgetPreferences;

import java.util.Map;

public class LoadMapTask extends AsyncCallbackAdapter {

    private final Callback callback;
    private final Uri uri;
    protected final Context context;

    public interface Callback {
        void onTaskStarted();
        void onTaskFinished(Map result);
        void onTaskFailed();
    }

    /**
     * The callback is used without a null check in every event, so it must be non-null.
     */
    public LoadMapTask(Context context, Callback callback, Uri uri) {
        this.context = context;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onResult(Object result) {
        deliverMap((Map) result);
    }

    @Override
    public Map call() {
        return WidgetPreferences.loadPrefsFromUri(context, uri);
    }

    @Override
    public void onStart() {
        callback.onTaskStarted();
    }

    @Override
    public void onError() {
        callback.onTaskFailed();
    }

    public void deliverMap(Map result) {
        callback.onTaskFinished(result);
    }
}
