/*
 * Binds one seek bar to an EditableSetting in both directions: setModel registers the model and
 * requests a rebind, executeBindings writes getPrimaryMode() into the bar, and the inverse
 * listener writes the bar's progress back through setModeValue. Pending work is kept in dirtyFlags
 * under the binding's lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import app.settings.EditableSetting;

/**
 * Binding of include_widget_alpha: a seek bar for the widget's alpha (property 54), written back
 * to the model. Bit 0x4 is the full rebind.
 */
public class AlphaWidgetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final SeekBar alphaSeekBar;
    protected EditableSetting model;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any rebind.
     */
    private long dirtyFlags = -1L;

    private InverseBindingListener alphaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = alphaSeekBar.getProgress();
            EditableSetting target = model;
            // With no model set, the user's change is dropped.
            if (target != null) {
                target.setModeValue(progress);
            }
        }
    };

    public AlphaWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout and 1 the seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AlphaWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.alphaSeekBar = (SeekBar) bindings[1];
        this.alphaSeekBar.setTag(null);
        setRootTag(root);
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
        // Field id 0 reports a change of the whole model (bit 0x1) and 54 a change of the alpha
        // value (bit 0x2); other properties are ignored.
        if (fieldId == 0 || fieldId == 54) {
            synchronized (this) {
                dirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setModel(EditableSetting model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during the
            // rest of this pass sets new bits and is bound on the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        EditableSetting model = this.model;
        // The inverse listener is attached only on a full rebind, not on each model change.
        if ((flags & 0x4L) != 0) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.alphaSeekBar, null, null, null, alphaListener);
        }
        if ((flags & 0x7L) != 0) {
            // Any of the three bits refreshes the progress, e.g. flags 0x2 after property 54
            // changes; with no model the bar shows 0.
            SeekBarBindingAdapter.setProgress(this.alphaSeekBar, model != null ? model.getPrimaryMode() : 0);
        }
    }
}
