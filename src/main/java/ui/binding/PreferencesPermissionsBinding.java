/*
 * Binds a permissions preferences screen to a PreferencesActivityPermissions handler that receives
 * clicks from its two buttons. Four header and description texts carry no expressions and are only
 * located. The two buttons get ClickHandler listeners with source ids 1 and 2 when invalidateAll's
 * bit 2 is processed. The handler is read at click time, so setPermissions works whether it is
 * called before or after the listeners are installed.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivityPermissions;

public class PreferencesPermissionsBinding extends PermissionsBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a new handler and bit 2 a full invalidation; only bit 2 makes executeBindings do
     * any work.
     */
    private long dirtyFlags = -1L;

    // views without a binding expression, keyed by their index in the bindings array
    static {
        sViewsWithIds.put(R.id.hdrPreferencesPermissions_Boot, 3);
        sViewsWithIds.put(R.id.dscPreferencesPermissions_Boot, 4);
        sViewsWithIds.put(R.id.hdrPreferencesPermissions_Battery, 5);
        sViewsWithIds.put(R.id.dscPreferencesPermissions_Battery, 6);
    }

    public PreferencesPermissionsBinding(DataBindingComponent component, View rootView) {
        // Seven slots: the root at 0, the two buttons at 1 and 2, and the four texts at 3 to 6.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPermissions(PreferencesActivityPermissions permissions) {
        // The handler is not registered for observation. Setting it only marks bit 1, which
        // executeBindings ignores, because the listeners look the handler up on each click.
        this.permissions = permissions;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both source ids forward the clicked view to the same handler method, so only the passed
        // view differs between the cases. Unknown ids, and clicks made before a handler is set, do
        // nothing.
        switch (sourceId) {
            case 1:
                if (permissions != null) {
                    permissions.onClick(callbackArg_0);
                }
                break;
            case 2:
                if (permissions != null) {
                    permissions.onClick(callbackArg_0);
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.grantButton.setOnClickListener(this.mCallback2);
            this.revokeButton.setOnClickListener(this.mCallback1);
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

    private PreferencesPermissionsBinding(DataBindingComponent component,
                                          View rootView,
                                          Object[] bindings) {
        // Slots are passed in the base constructor's parameter order: button slots 2 and 1, then
        // text slots 6, 4, 5 and 3.
        super(component, rootView, 0, (Button) bindings[2], (Button) bindings[1], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.grantButton.setTag(null);
        this.revokeButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }
}
