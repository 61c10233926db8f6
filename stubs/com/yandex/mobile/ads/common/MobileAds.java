// Stand-in for the Yandex Mobile Ads SDK class com.yandex.mobile.ads.common.MobileAds (the SDK is not
// served by any registry and no ad service exists here): initialization completes at once, on the main thread.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
        }
    }
}
