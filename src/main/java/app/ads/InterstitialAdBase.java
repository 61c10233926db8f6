/*
 * Loads and shows a Yandex interstitial ad, then tells an OnAdShownListener that the ad step is
 * over. The constructor asks the subclass whether to skip. If so, the listener is told at once;
 * otherwise the loading listener is told and an InterstitialAdLoader request starts with the test
 * or real unit id. A loaded ad is stored and shown straight away on the activity. A failed load, a
 * failed show or a dismissal each end in notifyShown, while a successful show also calls the
 * subclass's onShown hook.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import app.logging.Logger;

import app.util2.AdUnitIds;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public abstract class InterstitialAdBase extends AdBase {

    private InterstitialAd interstitialAd;
    private InterstitialAdLoader adLoader;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * loadAd registers it.
     */
    private final InterstitialAdLoadListener adLoadListener = new InterstitialAdLoadListener() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            logInterstitial("onAdLoaded - set interstitialAd");
            setInterstitialAd(InterstitialAdBase.this, ad);
            showLoadedAd(InterstitialAdBase.this);
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            logInterstitial("onAdFailedToLoad - " + adRequestError.getDescription());
            onAdFinished(InterstitialAdBase.this);
        }
    };
    /**
     * Both listeners may be null; every use checks them and only logs when one is missing.
     */
    private final OnAdLoadingListener loadingListener;
    private final OnAdShownListener shownListener;

    public InterstitialAdBase(
            AppCompatActivity activity,
            boolean debug,
            boolean test,
            String adUnitId,
            Logger logger,
            OnAdLoadingListener loadingListener,
            OnAdShownListener shownListener,
            boolean hideAd
    ) {
        super(activity, debug, test, adUnitId, logger);
        this.shownListener = shownListener;
        this.loadingListener = loadingListener;

        // The listeners are assigned before this branch because either path can call them right
        // away. shouldSkipAd runs from this constructor, so a subclass override sees its own
        // fields still unset, and notifyShown may fire during construction.
        if (shouldSkipAd(hideAd)) {
            notifyShown();
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        logInterstitial("Load");
        if (loadingListener != null) {
            loadingListener.onLoading();
        } else {
            logInterstitial("listenerAdLoading == null");
        }
        adLoader = new InterstitialAdLoader(context);
        adLoader.setAdLoadListener(adLoadListener);
        requestAd();
    }

    protected abstract boolean shouldSkipAd(boolean hideAd);

    private void notifyShown() {
        logInterstitial("goListener");
        if (shownListener != null) {
            logInterstitial("mListenerAdShown != null :: onAdShownListener");
            shownListener.onShown();
        } else {
            logInterstitial("mListenerAdShown == null");
        }
    }

    /**
     * Package-level static helpers the anonymous listeners use to store the ad and drive this
     * instance.
     */
    static void setInterstitialAd(InterstitialAdBase base, InterstitialAd ad) {
        base.interstitialAd = ad;
    }

    static void onAdFinished(InterstitialAdBase base) {
        base.notifyShown();
    }

    static void showLoadedAd(InterstitialAdBase base) {
        base.showAd();
    }

    private void requestAd() {
        logInterstitial("loadAd");

        if (adLoader == null) {
            logInterstitial("Межстраничные объявления не будут загружены - interstitialAdLoader == null");
            return;
        }

        logInterstitial("Межстраничные объявления должны быть загружены");

        // In test mode the test id from AdUnitIds replaces the configured one, and the chosen id
        // is logged.
        if (test) {
            final String testAdUnitId = AdUnitIds.interstitialTestId();
            logInterstitial("Включен режим загрузки тестовой рекламы INTERSTITIAL AD_UNIT_ID = " + testAdUnitId);
            adLoader.loadAd(new AdRequestConfiguration.Builder(testAdUnitId).build());
        } else {
            logInterstitial("INTERSTITIAL AD_UNIT_ID = " + adUnitId);
            adLoader.loadAd(new AdRequestConfiguration.Builder(adUnitId).build());
        }
    }

    private void showAd() {
        // With no stored ad nothing is shown, and the shown listener is not called from here.
        if (interstitialAd == null) {
            return;
        }

        // onAdShown only calls the onShown hook. The shown listener is told later, on dismissal or
        // on failure to show.
        final InterstitialAdEventListener adEventListener = new InterstitialAdEventListener() {
            @Override
            public void onAdShown() {
                // Called when ad is shown.
                logInterstitial("onAdShown - рекламу показали, сохраняем это до следующего дня");
                InterstitialAdBase.this.onShown();
            }
            @Override
            public void onAdFailedToShow(AdError adError) {
                // Called when an InterstitialAd failed to show.
                logInterstitial("onAdFailedToShow - " + adError.getDescription());
                onAdFinished(InterstitialAdBase.this);
            }
            @Override
            public void onAdDismissed() {
                // Called when ad is dismissed.
                logInterstitial("onAdDismissed - закрыли рекламу");
                onAdFinished(InterstitialAdBase.this);
            }
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                logInterstitial("onAdClicked");
            }
            @Override
            public void onAdImpression(ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        };
        interstitialAd.setAdEventListener(adEventListener);
        // Showing needs the activity rather than the application context held in context.
        interstitialAd.show(activity);
    }

    /**
     * Hook for subclasses, run when the network reports the ad on screen.
     */
    protected abstract void onShown();

    protected void logInterstitial(final String message) {
        log("INTERSTITIAL", message);
    }

    public interface OnAdLoadingListener {
        void onLoading();
    }

    public interface OnAdShownListener {
        void onShown();
    }
}
