/*
 * Interstitial ad gated twice: it is skipped outright for purchasers, and otherwise shown only
 * while the shared AdmobShowOnLoadState limit allows. Each showing updates that limit's counters.
 */
package app.ads2;

import androidx.appcompat.app.AppCompatActivity;
import app.ads.InterstitialAdBase;
import app.billing.PurchaseStore;
import app.debug.DebugSettings;
import app.util2.DateTimeUtils;

public class AdmobPurchaseAds extends InterstitialAdBase {

	public AdmobPurchaseAds(AppCompatActivity activity, OnAdLoadingListener onAdLoadingListener, OnAdShownListener onAdShownListener, boolean isPurchased) {
		super(activity, false, false, "R-M-xxx-2", DebugSettings.isEnabled(), onAdLoadingListener, onAdShownListener, isPurchased);
	}

	@Override
	protected boolean shouldSkipAd(boolean isPurchased) {
		logInterstitial("isPurchased isNewVersion " + isPurchased);
		PurchaseStore purchaseStore = new PurchaseStore(context);
		// Any one of the three flags skips the ad. The log line names a first install only when
		// the caller's isPurchased flag is set.
		if (purchaseStore.isPromoPurchased() || purchaseStore.isRestored() || isPurchased) {
			logInterstitial(isPurchased ? "Приложение установлено впервые" : "Отключение рекламы куплено");
			return true;
		}
		boolean shouldShow = AdmobShowOnLoadState.getInstance(context).shouldShow();
		if (shouldShow) {
			logInterstitial("Межстраничные объявления хотелось бы увидеть");
			return false;
		}
		logInterstitial("На сегодня рекламы хватит");
		return true;
	}

	/**
	 * Записать лимит рекламы
	 */
	@Override
	protected void onShown() {
		// Stamps the current time into the limiter, so later shouldShow calls count this showing.
		AdmobShowOnLoadState.getInstance(context).setCounters(DateTimeUtils.getNowFullParts());
	}
}
