/*
 * Locates the views of an ads layout whose five child views carry no binding expressions, and
 * hands them to AdsBindingBase. The constructor maps the root into a six-slot array, clears the
 * root's tag and calls invalidateAll. executeBindings then only clears the dirty flag, because
 * nothing here is bound to a model.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixmevia.lineyka.R;

public class AdsBinding extends AdsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending before its first pass;
     * invalidateAll narrows it to bit 1.
     */
    private long dirtyFlags = -1L;

    // views without a binding expression, keyed by their index in the bindings array
    static {
        sViewsWithIds.put(R.id.txt_appname, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.layout_ads_description, 3);
        sViewsWithIds.put(R.id.ads_description_btn, 4);
        sViewsWithIds.put(R.id.txt_status, 5);
    }

    public AdsBinding(DataBindingComponent component, View rootView) {
        // Six is the array size: slot 0 holds the root and slots 1 to 5 are filled through
        // sViewsWithIds.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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

    private AdsBinding(DataBindingComponent component,
                       View rootView,
                       Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order: 4 is the
        // button, 2 the logo, 3 the description layout, and 1 and 5 the two texts.
        super(component, rootView, 0, (Button) bindings[4], (ImageView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Leaves bit 1 set and requests a rebind, so hasPendingBindings stays true until
        // executeBindings has run once.
        invalidateAll();
    }
}
