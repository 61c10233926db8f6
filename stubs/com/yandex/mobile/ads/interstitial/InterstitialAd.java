// Stand-in for the Yandex Mobile Ads SDK interface com.yandex.mobile.ads.interstitial.InterstitialAd. The stand-in
// loader never loads one (no ad service exists here), so nothing implements it.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
