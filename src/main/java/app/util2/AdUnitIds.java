package app.util2;

/**
 * The ad network's demo ad units, used when the ad helpers run in test mode.
 */
public abstract class AdUnitIds {

    /**
     * Returns the same constant on every call; no test-mode check happens here.
     */
    public static String bannerTestId() {
        return "demo-banner-yandex";
    }

    public static String interstitialTestId() {
        return "demo-interstitial-yandex";
    }
}
