/*
 * Defines what a mediated interstitial ad adapter must do: load with a context, a listener and two
 * maps, show on an activity, and handle invalidation. Results of the load and later show events
 * come back through the nested listener.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.mediation.base.MediatedAdapter;

public abstract class InterstitialAdapter extends MediatedAdapter {
    public abstract void loadInterstitial(Context context, InterstitialListener listener, Map serverData, Map localExtras);
    public abstract void showInterstitial(Activity activity);
    public abstract void onInvalidate();

    /**
     * Callbacks the adapter fires; only the load failure carries data, an AdError.
     */
    public interface InterstitialListener {
        void onInterstitialLoaded();
        void onInterstitialFailedToLoad(AdError error);
        void onInterstitialShown();
        void onInterstitialClicked();
        void onInterstitialLeftApplication();
        void onInterstitialDismissed();
    }
}
