/*
 * Loads a Yandex banner ad sized to the screen and puts it into the given container once it
 * arrives. The constructor asks the subclass whether ads are hidden. If they are not, it creates
 * the banner view, picks the test or real ad unit id, sets the size and listener, and starts the
 * request. Only a successful load leads to attachBanner, which replaces the container's contents
 * with the banner; failures are only logged. destroy releases the banner view when one was
 * created.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.logging.Logger;
import app.util2.AdUnitIds;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public abstract class BannerAdBase extends AdBase {

    private BannerAdView bannerView;
    private final ViewGroup container;

    public BannerAdBase(
            AppCompatActivity activity,
            boolean debug,
            boolean test,
            String adUnitId,
            Logger logger,
            ViewGroup container
    ) {
        super(activity, debug, test, adUnitId, logger);
        this.container = container;

        // shouldHideAd is called from this constructor, so a subclass override runs before the
        // subclass's own constructor body has set its fields.
        if (shouldHideAd()) {
            logBanner("Отключение рекламы куплено. Рекламу не показываем");
        } else {
            loadBanner();
        }
    }

    private void loadBanner() {
        logBanner("Показываем рекламу");

        // Создание BannerAdView
        try {
            // If the view cannot be created, loading stops and bannerView stays null, so destroy
            // later skips it.
            bannerView = new BannerAdView(context);
        } catch (IllegalStateException ise) {
            if (ise.getMessage() != null) {
                logBanner("Ошибка new BannerAdView - " + ise.getMessage());
            }
            return;
        }

        if (debug) {
            logBanner("Включен режим отладки рекламы");
        }

        // настраиваем AdView
        if (test) {
            logBanner("Включен режим показа тестовой рекламы");
            // In test mode the test id from AdUnitIds replaces the configured one.
            bannerView.setAdUnitId(AdUnitIds.bannerTestId());
        } else {
            bannerView.setAdUnitId(adUnitId);
        }

        // Создание запроса к рекламной сети
        final AdRequest bannerAdRequest = new AdRequest.Builder().build();

        // Вычисление размера баннера
        final BannerAdSize adSize = buildAdSize();
        bannerView.setAdSize(adSize);

        final BannerAdEventListener bannerAdEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                logBanner("onAdLoaded");
                // The static helper attaches the banner on the outer instance once the network
                // reports a loaded ad.
                notifyLoaded(BannerAdBase.this);
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                logBanner("onAdFailedToLoad-" + adRequestError.getDescription());
            }

            @Override
            public void onAdClicked() { }

            @Override
            public void onLeftApplication() { }

            @Override
            public void onReturnedToApplication() { }

            @Override
            public void onImpression(ImpressionData impressionData) { }
        };
        bannerView.setBannerAdEventListener(bannerAdEventListener);
        bannerView.loadAd(bannerAdRequest);
    }

    private BannerAdSize buildAdSize() {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Pixels are turned into dp by dividing by density. For example, 2400 px at density 3
        // gives 800 dp and a banner height of max(800/6=133, 100)=133 dp, while a 480 dp screen
        // gives 80, which is raised to the 100 dp floor.
        final int screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        final int screenWidth = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        final int bannerHeight = Math.max(screenHeight / 6, 100);
        return BannerAdSize.inlineSize(context, screenWidth, bannerHeight);
    }

    static void notifyLoaded(BannerAdBase banner) {
        banner.attachBanner();
    }

    private void attachBanner() {
        if (container != null) {
            // Clearing first removes earlier children, including the banner itself if a previous
            // load already added it, so adding it again does not fail because it already has a
            // parent.
            container.removeAllViews();
            container.addView(bannerView);
        }
    }

    protected abstract boolean shouldHideAd();

    protected void logBanner(final String message) {
        log("BANNER", message);
    }

    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
