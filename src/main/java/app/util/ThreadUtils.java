/*
 * Reports whether the calling thread is the main thread by comparing its Looper with the main
 * Looper.
 */
package app.util;

import android.os.Looper;

public abstract class ThreadUtils {

    public static boolean isMainThread() {
        // A thread without a Looper gets null here, so the check returns false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
