/*
 * Binds the what's-new layout. The constructor finds the tvVersion and tvHtml text views and the
 * ivWhatsNew image, then hands them to StatusBindingBase. No variables are observed, so passes
 * only clear the pending flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixmevia.lineyka.R;

public class WhatsNewBinding extends StatusBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvVersion, 1);
        sparseIntArray.put(R.id.tvHtml, 2);
        // These are slots 1 to 3 of the mapBindings array; slot 0 holds the root LinearLayout.
        sparseIntArray.put(R.id.ivWhatsNew, 3);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public WhatsNewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private WhatsNewBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // The views are passed in reverse slot order to fit the superclass constructor's parameter
        // order: image (slot 3), then tvHtml (slot 2), then tvVersion (slot 1).
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with bit 0x1, so hasPendingBindings is true until the first pass.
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
        // The local field count is 0, so nothing is registered and no change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
