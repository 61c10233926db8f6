/*
 * Two thin wrappers around the AndroidX permission checks, each taking the activity and the
 * permission name as given.
 */
package app.util2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission state of one permission.
 */
public abstract class PermissionUtils {

    /**
     * Any result other than PERMISSION_GRANTED counts as denied, so true means a request is still
     * needed.
     */
    public static boolean isDenied(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
