// Stand-in for the Yandex Mobile Ads SDK class com.yandex.mobile.ads.interstitial.InterstitialAdLoader. No ad
// service exists here: every loadAd answers the listener with a load failure (on the main thread), so callers
// that wait for an ad go on.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        final InterstitialAdLoadListener target = listener;
        handler.post(() -> {
            if (target != null) {
                target.onAdFailedToLoad(new AdRequestError("No ad service (stand-in), ad unit " + configuration.getAdUnitId()));
            }
        });
    }
}
