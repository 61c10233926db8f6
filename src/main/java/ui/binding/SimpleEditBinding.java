/*
 * Binds a layout that holds a single EditText with id edit, exposed through InputBaseBinding2 as
 * input. Nothing is observed, so its binding passes only clear the pending flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixmevia.lineyka.R;

public class SimpleEditBinding extends InputBaseBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // This is slot 1 of the mapBindings array; slot 0 is the root LinearLayout.
        sparseIntArray.put(R.id.edit, 1);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public SimpleEditBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 2 covers the root and the edit field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }

    private SimpleEditBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
        );

        // invalidateAll replaces the -1 right away, leaving just bit 0x1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered for this method to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so the pass has nothing to set beyond clearing the
            // flag that hasPendingBindings checks.
            this.dirtyFlags = 0;
        }
    }
}
