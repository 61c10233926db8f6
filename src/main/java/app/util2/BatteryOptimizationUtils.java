package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Reads the battery-optimisation state of this app.
 */
public abstract class BatteryOptimizationUtils {

    /**
     * True when the system does not optimise this app's battery use; before Android 6 there is no
     * such optimisation, so it is true there too.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // isIgnoringBatteryOptimizations exists only from API 23, so the call must stay behind
        // this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // When the power service is missing, the app is reported as optimised (false).
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
