/*
 * Shows a toast with the given text, short or long; each call builds a new toast and shows it at
 * once.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts from any context.
 */
public abstract class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
