/*
 * Keeps an EditText and the time zone id of an EditableSetting in step in both directions. setData
 * registers the setting as observed field 0 and marks it dirty. executeBindings then copies
 * getTimeZoneId into the field, and the text watcher attached on a full invalidation sends each
 * edit back through setTimeZoneId. Bits in mDirtyFlags: 0x1 is a new setting or a whole-object
 * change, 0x2 is field 34, and 0x4 is invalidateAll.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.settings.EditableSetting;

public class EditTextBinding extends SettingsItemBinding  {

    /**
     * Both are null, so mapBindings below fills its single slot only from the tagged EditText,
     * with no included layouts and no id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final EditText editText;
    // pushes the edited text back into the data object
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // mData is read at edit time, so an edit made while no setting is bound is dropped,
            // not stored.
            EditableSetting data = mData;
            if (data != null) {
                data.setTimeZoneId(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public EditTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.editText = (EditText) bindings[0];
        this.editText.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the -1 start value with 0x4, so the first pass both fills the
        // text and attaches the watcher. requestRebind schedules that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((EditableSetting) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(EditableSetting Data, int fieldId) {
        // Field id 0 means the whole object changed, so it reuses the 0x1 bit that setData sets.
        // Every id other than 0 and 34 returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setData(EditableSetting data) {
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditableSetting data = this.mData;
        String dataText = null;

        if ((dirtyFlags & 0x7L) != 0) {



            if (data != null) {
                dataText = data.getTimeZoneId();
            }

        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.editText, dataText);
        }
        // Only a full invalidation attaches the watcher. setData or a field change (bits 0x1 and
        // 0x2) just rewrites the text.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
    }
}
