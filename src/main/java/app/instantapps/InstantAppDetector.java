/*
 * Reports whether the app runs as an instant app and caches the answer in static fields keyed by
 * the application context. On Android O and later the package manager answers; on older releases
 * the answer depends on whether the instant apps runtime class can be loaded.
 */
package app.instantapps;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class InstantAppDetector {
    private static Context cachedContext = null;
    private static Boolean cachedIsInstantApp = null;

    public static synchronized boolean isInstantApp(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        // The check is rerun only when nothing is cached or a different application context
        // arrives; otherwise the stored answer is returned. The method is synchronized, so the two
        // static fields change together.
        if(cachedContext == null || cachedIsInstantApp == null || cachedContext != appContext) {
            cachedIsInstantApp = null;

            if (PlatformVersion.isAtLeastO()) {
                cachedIsInstantApp = appContext.getPackageManager().isInstantApp();
            } else {
                // Older platforms: detect the instant apps runtime class
                try {
                    ctx.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedIsInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedIsInstantApp = false;
                }
            }

            cachedContext = appContext;
        }

        return cachedIsInstantApp;
    }
}
