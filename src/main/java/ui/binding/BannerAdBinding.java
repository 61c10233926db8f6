/*
 * Binds an inflated view to its banner ad view and its LinearLayout child, looking each one up by
 * id. bind either returns a binding that holds the root and both children or throws
 * NullPointerException naming the first id not found.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.BannerAdView;

import androidx.viewbinding.ViewBindings;
import ru.ixmevia.lineyka.R;

public final class BannerAdBinding {

    private final View rootView;
    public final BannerAdView bannerAdView;
    public final LinearLayout layoutAdmob;

    private BannerAdBinding(View root, BannerAdView bannerAdView, LinearLayout layoutAdmob) {
        this.rootView = root;
        this.bannerAdView = bannerAdView;
        this.layoutAdmob = layoutAdmob;
    }

    public static BannerAdBinding bind(View view) {
        // id tracks the lookup in progress, so the error message names whichever view was missing.
        int id = R.id.banner_ad_view;
        BannerAdView bannerAdView = ViewBindings.findChildViewById(view, R.id.banner_ad_view);
        if (bannerAdView != null) {
            id = R.id.layout_admob;
            LinearLayout layoutAdmob = ViewBindings.findChildViewById(view, R.id.layout_admob);
            if (layoutAdmob != null) {
                return new BannerAdBinding(view, bannerAdView, layoutAdmob);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
