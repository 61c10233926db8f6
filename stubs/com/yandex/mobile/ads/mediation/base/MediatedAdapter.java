// Stand-in for the Yandex Mobile Ads mediation API base class of the mediated banner and interstitial adapters
// (app.ads3.AdBannerAdapter, app.ads4.InterstitialAdapter). No mediation runs here.
package com.yandex.mobile.ads.mediation.base;

public abstract class MediatedAdapter {
}
