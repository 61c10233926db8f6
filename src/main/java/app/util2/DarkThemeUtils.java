package app.util2;

import android.content.Context;
import android.content.res.Configuration;

public abstract class DarkThemeUtils {

    /**
     * True when the current configuration is in night (dark) mode.
     */
    public static boolean isNightMode(Context context) {
        // uiMode also carries the UI mode type bits, so the night bits must be masked out.
        final int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
