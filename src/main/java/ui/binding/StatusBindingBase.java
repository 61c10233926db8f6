/*
 * Exposes a status layout's icon, title and subtitle views as public final fields, set once from
 * the subclass constructor. It declares no model, setter or bound variable.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBindingBase extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    protected StatusBindingBase(Object object, View view, int localFieldCount, ImageView iconImage, TextView titleText, TextView subtitleText) {
        super(object, view, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
