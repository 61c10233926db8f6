package app.util2;

import android.content.Context;

/**
 * The app's short name, the last part of its package name ("lineyka"), which the app's web pages
 * and servers use as the project name.
 */
public abstract class PackageNameUtils {

    public static String getAppName(Context context) {
        String packageName = context.getPackageName();
        // With no dot, lastIndexOf gives -1 and the whole name is returned.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
}
