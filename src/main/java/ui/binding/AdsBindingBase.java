/*
 * Exposes the five views of the ads layout as public final fields, filled once from the subclass
 * constructor's mapped view array. It declares no model and no bound variables.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AdsBindingBase extends ViewDataBinding {
    public final Button adsDescriptionButton;
    public final ImageView logoImage;
    public final RelativeLayout adsDescriptionLayout;
    public final TextView appNameText;
    public final TextView statusText;
    /**
     * localFieldCount goes straight to ViewDataBinding; both subclasses shown pass 0, because they
     * observe nothing.
     */
    protected AdsBindingBase(Object object, View view, int localFieldCount, Button adsDescriptionButton, ImageView logoImage, RelativeLayout adsDescriptionLayout, TextView appNameText, TextView statusText) {
        super(object, view, localFieldCount);
        this.adsDescriptionButton = adsDescriptionButton;
        this.logoImage = logoImage;
        this.adsDescriptionLayout = adsDescriptionLayout;
        this.appNameText = appNameText;
        this.statusText = statusText;
    }
}
