/*
 * Binds an ItemViewModel to a checkbox and an ImageView swatch, two-way for the checkbox:
 * isShowAvatar() sets the box, and a user toggle writes back through setShowAvatar(). The swatch
 * is a ColorDrawable of getThemeIndex(), and a tap calls showImagePicker(). setSettings and the
 * property callbacks set bits in dirtyFlags. executeBindings snapshots and clears them under the
 * binding's lock and updates only the views whose mask matches.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.settings.ItemViewModel;
import callback.ClickHandler;

/**
 * Binding of include_use_select_values: the "colour the values" checkbox (property 3) and a swatch
 * of that colour (property 20); a tap on the swatch opens the colour picker. Bit 0x8 is the full
 * rebind.
 */
public class SelectValuesBinding extends ViewDataBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final CheckBox colorValuesCheck;
    private final ImageView colorView;
    private final View.OnClickListener colorClickListener;
    protected ItemViewModel settings;
    /**
     * Bits: 0x1 means settings were replaced or all properties changed, 0x2 is property 3, 0x4 is
     * property 20, and 0x8 is a full rebind.
     */
    private long dirtyFlags = -1L;

    /**
     * This is the inverse side of the checkbox binding: it copies the box's state into the current
     * settings. A toggle made while no settings are set is dropped.
     */
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = colorValuesCheck.isChecked();
            ItemViewModel target = settings;
            if (target != null) {
                target.setShowAvatar(checked);
            }
        }
    };

    public SelectValuesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectValuesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorValuesCheck = (CheckBox) bindings[1];
        this.colorValuesCheck.setTag(null);
        this.colorView = (ImageView) bindings[2];
        this.colorView.setTag(null);
        setRootTag(root);
        this.colorClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        long bit;
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 3) {
            bit = 0x2L;
        } else if (fieldId == 20) {
            bit = 0x4L;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= bit;
        }
        return true;
    }

    /**
     * Replacing the settings sets 0x1, which both masks in executeBindings include, so both views
     * are refreshed from the new object.
     */
    public void setSettings(ItemViewModel settings) {
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ItemViewModel settings = this.settings;
        if (settings != null) {
            settings.showImagePicker();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ItemViewModel settings = this.settings;
        // Listeners are attached only on a full rebind. Passing null installs no
        // OnCheckedChangeListener, only checkListener.
        if ((flags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.colorValuesCheck, null, checkListener);
            this.colorView.setOnClickListener(this.colorClickListener);
        }
        // 0xb is 0x8|0x2|0x1, so a property 20 change alone (0x4) skips this step. With no
        // settings the box is left unchecked.
        if ((flags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.colorValuesCheck, settings != null && settings.isShowAvatar());
        }
        // 0xd is 0x8|0x4|0x1: a property 3 change (0x2) leaves the swatch as it is, while a
        // property 20 change redraws it.
        if ((flags & 0xdL) != 0) {
            int color = settings != null ? settings.getThemeIndex() : 0;
            ImageViewBindingAdapter.setImageDrawable(this.colorView, Converters.convertColorToDrawable(color));
        }
    }
}
