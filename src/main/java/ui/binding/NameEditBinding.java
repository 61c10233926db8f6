/*
 * Binds one EditText both ways to an EditableSetting. executeBindings writes getDateFormat into
 * the field, and a text watcher writes each edit back through setDateFormat. A new model and model
 * property ids 0 and 33 set dirty bits. A full rebind (0x4) also attaches the watcher.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.settings.EditableSetting;

/**
 * Binds the name text field two-way: model.getDateFormat() into the EditText and edits back through
 * setName.
 */
public class NameEditBinding extends InputBaseBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final EditText nameEdit;
    /**
     * Runs on each text change once it is attached. It reads the field's current text and passes
     * it to the model, and does nothing while no model is set.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            EditableSetting target = model;
            if (target != null) {
                target.setDateFormat(callbackArg_0);
            }
        }
    };

    /**
     * All bits are set until invalidateAll in the constructor narrows the value to 0x4.
     */
    private long dirtyFlags = -1;

    public NameEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private NameEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed slot, slot 0, which setModel fills.
        super(bindingComponent, root, 1
        );
        this.nameEdit = (EditText)bindings[0];
        this.nameEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside both mask 0x7 and mask 0x4, so a full rebind sets the text and
            // attaches the watcher.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((EditableSetting) object, fieldId);
        }
        return false;
    }

    /**
     * Property id 0 sets 0x1 and id 33 sets 0x2, and either one rereads getDateFormat on the next
     * pass. Other ids return false and request nothing.
     */
    private boolean onModelChange(EditableSetting modelEditableView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable EditableSetting Model) {
        // Points the slot 0 observer at the new model, so only changes of that model set bits
        // here.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    // ************** B I N D I N G S

    @Override
    protected void executeBindings() {

        long _dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so bits set during this pass trigger
        // another pass.
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        java.lang.String modelNameString = null;

        EditableSetting model = this.model;

        if ((_dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.getDateFormat()
                modelNameString = model.getDateFormat();
            }
        }
        if ((_dirtyFlags & 0x7L) != 0) {
            // A write from the watcher that makes the model notify id 33 leads back here.
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the round trip stops.
            TextViewBindingAdapter.setText(this.nameEdit, modelNameString);
        }
        if ((_dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on a full rebind. The three null arguments leave the
            // before, on and after text callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null,
                    textWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
