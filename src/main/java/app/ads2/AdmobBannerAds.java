/*
 * Banner ad shown in the activity's layout_admob container and hidden when PurchaseStore reports a
 * promo purchase or a subscription.
 */
package app.ads2;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import app.ads.BannerAdBase;
import app.billing.PurchaseStore;
import app.debug.DebugSettings;
import ru.ixmevia.lineyka.R;

public class AdmobBannerAds extends BannerAdBase {

	public AdmobBannerAds(AppCompatActivity activity) {
		// Construct after setContentView, or findViewById yields a null container.
		super(activity, false, false, "R-M-xxx-1", DebugSettings.isEnabled(), (ViewGroup) activity.findViewById(R.id.layout_admob));
	}

	@Override
	protected boolean shouldHideAd() {
		PurchaseStore purchaseStore = new PurchaseStore(context);
		return purchaseStore.isPromoPurchased() || purchaseStore.isSubscribed();
	}

}
