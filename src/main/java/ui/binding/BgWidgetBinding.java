/*
 * Binds one EditableSetting to a row holding an ImageView swatch. The swatch shows a ColorDrawable
 * made from getDurationValue(), and a tap calls showDurationPicker(). setModel and the property
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and updates only what they cover. dirtyFlags is shared by these paths, so
 * every access synchronizes on the binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.settings.EditableSetting;
import callback.ClickHandler;

/**
 * Binding of include_bg_widget_c: a swatch of the widget's background colour (property 14); a tap
 * opens the colour picker. Bit 0x4 is the full rebind.
 */
public class BgWidgetBinding extends ViewDataBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView colorView;
    private final View.OnClickListener colorClickListener;
    protected EditableSetting model;
    /**
     * Bits: 0x1 means the model was replaced or all its properties changed, 0x2 means property 14
     * changed, and 0x4 means a full rebind. The constructor's invalidateAll call overwrites the -1
     * start value.
     */
    private long dirtyFlags = -1L;

    public BgWidgetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BgWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorView = (ImageView) bindings[1];
        this.colorView.setTag(null);
        setRootTag(root);
        // Built once and attached to the swatch only on a full rebind; onClick does not read the
        // source id 1.
        this.colorClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // fieldId 0 means every property changed, so it gets the same bit as a new model. Any
        // other property returns false, so no rebind is requested for it.
        if (fieldId == 0 || fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setModel(EditableSetting model) {
        // Registering under local field 0 is what routes this model's property changes to
        // onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        EditableSetting model = this.model;
        if (model != null) {
            model.showDurationPicker();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        EditableSetting model = this.model;
        if ((flags & 0x4L) != 0) {
            this.colorView.setOnClickListener(this.colorClickListener);
        }
        // 0x7 covers all three bits, so a new model, a property 14 change or a full rebind each
        // recompute the swatch. With no model the colour is 0, which gives a transparent drawable.
        if ((flags & 0x7L) != 0) {
            int color = model != null ? model.getDurationValue() : 0;
            ImageViewBindingAdapter.setImageDrawable(this.colorView, Converters.convertColorToDrawable(color));
        }
    }
}
