/*
 * Builds a plain-text send intent with the title as both subject and chooser title, then starts
 * the system chooser.
 */
package app.share;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a text through the system chooser.
 */
public abstract class ShareUtils {

    public static void share(Context context, String title, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        final Intent chooser = Intent.createChooser(intent, title);
        // NEW_TASK lets a context that is not an activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
