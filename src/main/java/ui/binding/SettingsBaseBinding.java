/*
 * Abstract data binding whose subclass passes in the layout's views and implements the two
 * variable setters. Callers reach the five views as public final fields and set a
 * CheckBoxSettingViewModel and a DateTimePickerHelper, either of which may be null.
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

import app.settings.CheckBoxSettingViewModel;
import app.ui.views.DateTimePickerHelper;

/**
 * Base of the 1x1 widget settings screen: the model and picker handler plus the views of the
 * layout that callers reach.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {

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
    public final LinearLayout llLines;
    @NonNull
    public final TextView titleView;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * registers. The view arguments are stored as given.
     */
    protected SettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CoordinatorLayout coordinatorLayout
            , ShapeableImageView firstImage
            , ShapeableImageView secondImage
            , LinearLayout llLines
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.llLines = llLines;
        this.titleView = titleView;
    }

    /**
     * Both setters accept null, so the screen can be bound before its model or handler exists.
     */
    public abstract void setHandler(@Nullable DateTimePickerHelper Handler);

    public abstract void setModel(@Nullable CheckBoxSettingViewModel Model);
}
