/*
 * Sets the status bar color of an activity's window, optionally darkened through ColorUtils.
 */
package app.util2;

import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class StatusBarUtils {

    public static void setStatusBarColor(AppCompatActivity activity, int color) {
        applyStatusBarColor(activity, color, true);
    }

    public static void applyStatusBarColor(AppCompatActivity activity, int color, boolean darken) {
        Window window = activity.getWindow();
        // The color only shows when translucency is cleared and system bar background drawing is
        // enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken ? ColorUtils.darken(color, -20) : color);
    }

}
