/*
 * Receiver behind a notification's close button: it cancels the notification of the widget whose
 * id travels in the "wid" extra, with 0 used when the extra is absent.
 */
package ru.ixmevia.lineyka.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.base.BaseReceiver;

import app.notify.NotifyCreator;

public class NotifyButtonCloseReceiver extends BaseReceiver {

    public static Intent createCloseIntent(Context context, final String action, int wid) {
        final Intent intent = new Intent(context, NotifyButtonCloseReceiver.class);
        intent.setAction(action);
        intent.putExtra("wid", wid);
        // The intent's own URI, extras included, becomes its data, so close intents for different
        // widgets are not treated as equal when matched as pending intents.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        return intent;
    }

    @Override
    protected void handleAction(Context context, final String packageName, Intent intent) {
        final NotifyCreator notifyCreator = NotifyCreator.create(context, intent.getIntExtra("wid", 0), packageName);
        notifyCreator.cancelNotify();
    }
}
