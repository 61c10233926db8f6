package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionChecker {

    /**
     * Posting notifications needs a runtime permission only from Android 13 (API TIRAMISU).
     */
    public static boolean hasPostPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Below API 33 there is no runtime permission for notifications, so posting counts as
        // allowed.
        return true;
    }
}
