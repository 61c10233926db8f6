/*
 * Abstract banner adapter built on the Yandex Mobile Ads mediation base. Subclasses implement
 * loadBanner, which receives a context, a listener, and maps of custom and server parameters, and
 * they also implement onInvalidate.
 */
package app.ads3;

import android.content.Context;
import android.view.View;

import java.util.Map;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.MediatedAdapter;

public abstract class AdBannerAdapter extends MediatedAdapter {
    /**
     * Callbacks an adapter calls to report a loaded banner view, a load failure, an impression, a
     * click or leaving the app.
     */
    public interface AdListener {
        void onAdLoaded(View adView);

        void onAdFailedToLoad(AdRequestError adRequestError);

        void onAdImpression();

        void onAdLeftApplication();

        void onAdClicked();
    }

    public abstract void loadBanner(Context context, AdListener listener, Map<String, Object> customParams, Map<String, String> serverParams);

    public abstract void onInvalidate();
}
