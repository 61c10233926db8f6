package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's receivers: hands each broadcast's action on to the subclass.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an intent or an action are ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Override handleAction when the extras are needed; onAction only sees the action string.
        handleAction(context, intent.getAction(), intent);
    }

    /**
     * Receives the broadcast's action; by default it passes it on to onAction.
     */
    protected void handleAction(Context context, String action, Intent intent) {
        onAction(context, action);
    }

    /**
     * Does nothing by default, so actions a subclass does not handle are dropped.
     */
    protected void onAction(Context context, String action) {
    }
}
