/*
 * Behaves exactly like AdsBinding: it only locates the five unbound child views of the ads layout
 * and passes them to AdsBindingAlt's base, AdsBindingBase. Binding passes do no view work and only
 * reset the single dirty flag that invalidateAll sets.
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

public class AdsBindingAlt extends AdsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings is true before the first pass; after that, bit 1 is the
     * only value assigned before a pass clears it.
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

    public AdsBindingAlt(DataBindingComponent component, View rootView) {
        // The array has six slots: the root at 0, and the ids in sViewsWithIds at 1 to 5.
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

    private AdsBindingAlt(DataBindingComponent component,
                          View rootView,
                          Object[] bindings) {
        // Casts follow the base parameter order: button slot 4, image slot 2, layout slot 3, then
        // text slots 1 and 5.
        super(component, rootView, 0, (Button) bindings[4], (ImageView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // The constructor ends by marking the binding dirty, so one pass is requested even though
        // that pass only resets the flag.
        invalidateAll();
    }
}
