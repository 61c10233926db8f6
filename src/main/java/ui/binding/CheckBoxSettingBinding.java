/*
 * Binds one CheckBox, which is itself the layout root, to a CheckBoxSettingViewModel in both
 * directions. setModel registers the model as observed field 0, so its property changes arrive
 * through onFieldChange and onChangeModel as dirty bits. executeBindings snapshots and clears
 * those bits and refreshes only the checkbox attributes whose bits are set. User toggles flow back
 * through mCheckedListener to setAutoStart on whichever model is current at the time.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.settings.CheckBoxSettingViewModel;
import app.ui.views.VisibilityUtils;

public class CheckBoxSettingBinding extends CheckBoxBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CheckBox checkBox;
    /**
     * Bit 1 stands for a new model or property 0; bits 2, 4 and 8 for properties 7, 4 and 5; bit
     * 16 for a full invalidation. Starting at -1 marks everything pending.
     */
    private long dirtyFlags = -1L;

    public CheckBoxSettingBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 1, sIncludes, sViewsWithIds));
    }

    // maps a changed property id of the model to its dirty bit
    private boolean onChangeModel(CheckBoxSettingViewModel model, int fieldId) {
        // Returning true tells the base class the change was handled and a rebind is needed; any
        // other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 7) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 4) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 5) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 16 alone is enough: every refresh mask in
            // executeBindings includes it, so all three attributes and the listener are rebound.
            dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setModel, is observed; changes with any
        // other id are ignored.
        if (localFieldId != 0) {
            return false;
        }

        return onChangeModel((CheckBoxSettingViewModel) object, fieldId);
    }

    @Override
    public void setModel(CheckBoxSettingViewModel model) {
        // Registering before storing swaps the observed object, so changes from a previous model
        // no longer mark this binding dirty.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean modelVisibilityBoolean_0 = false;
        boolean modelCheckedBoolean_0 = false;
        boolean modelEnabledBoolean = false;

        // Copying and clearing under the lock means bits set while the views are being updated
        // stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CheckBoxSettingViewModel model = this.model;
        // For example, when property 7 changes, dirtyFlags is 2. Then 2 & 19 is nonzero, but 2 &
        // 21 and 2 & 25 are zero, so only the checked state is read and applied. With a null model
        // every value stays false.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 19L) != 0L) {
                if (model != null) {
                    modelCheckedBoolean_0 = model.isAutoStart();
                }
            }

            if ((dirtyFlags & 21L) != 0L) {
                if (model != null) {
                    modelVisibilityBoolean_0 = model.isFlagEnabled();
                }
            }

            if ((dirtyFlags & 25L) != 0L) {
                if (model != null) {
                    modelEnabledBoolean = model.isPreviewEnabled();
                }
            }
        }

        if ((dirtyFlags & 19L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelCheckedBoolean_0);
        }
        if ((dirtyFlags & 21L) != 0L) {
            this.checkBox.setVisibility(VisibilityUtils.toVisibility(modelVisibilityBoolean_0));
        }
        if ((dirtyFlags & 25L) != 0L) {
            this.checkBox.setEnabled(modelEnabledBoolean);
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 16L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.mCheckedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    private CheckBoxSettingBinding(DataBindingComponent component,
                                   View rootView,
                                   Object[] bindings) {
        super(component, rootView, 1);
        // The one-element array holds only the root, which is the CheckBox itself.
        this.checkBox = (CheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * listener already exists when executeBindings installs it.
     */
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked;
            checked = CheckBoxSettingBinding.this.checkBox.isChecked();
            // The model is read at event time, so a toggle goes to the model currently set and is
            // dropped when none is set.
            CheckBoxSettingViewModel target = model;
            if (target != null) {
                target.setAutoStart(checked);
            }
        }
    };
}
