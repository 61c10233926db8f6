/*
 * Abstract data-binding base that holds a nullable CheckBoxSettingViewModel and a
 * DateTimePickerHelper for subclasses, plus six views that the subclass constructor looks up and
 * passes in once.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.views.DateTimePickerHelper;
import app.settings.CheckBoxSettingViewModel;

public abstract class WidgetBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected CheckBoxSettingViewModel model;
    @Nullable
    protected DateTimePickerHelper handler;

    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ShapeableImageView firstImage;
    @NonNull
    public final ShapeableImageView secondImage;
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;


    /**
     * Passes localFieldCount to ViewDataBinding, which sizes the observable slots that subclasses
     * register with updateRegistration. The six views are stored as given, with no null check.
     */
    protected WidgetBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CoordinatorLayout coordinatorLayout
            , ShapeableImageView firstImage
            , ShapeableImageView secondImage
            , LinearLayout rootLayout
            , TextView labelOne
            , TextView labelTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.rootLayout = rootLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    /**
     * Implemented by subclasses, which decide how the handler reaches their views. The base class
     * keeps no dirty bits or rebind logic.
     */
    public abstract void setHandler(@Nullable DateTimePickerHelper Handler);

    /**
     * As with setHandler, each subclass decides how the new model is applied to its views.
     */
    public abstract void setModel(@Nullable CheckBoxSettingViewModel Model);
}
