/*
 * Binds a privacy policy screen, made of a WebView and a bar of two buttons, to a
 * PrivacyPolicyActivity that handles both button clicks. The web view and button bar are only
 * located through sViewsWithIds. The accept and decline buttons receive ClickHandler listeners
 * with source ids 2 and 1 during the first pass after invalidateAll. Each click forwards the view
 * to the activity that is current at click time.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import ru.ixmevia.lineyka.PrivacyPolicyActivity;
import ru.ixmevia.lineyka.R;

public class PrivacyPolicyBinding extends PrivacyPolicyBindingBase implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final LinearLayout rootLayout;
    /**
     * -1 marks everything pending until the first pass; afterwards bit 2 is the invalidate flag
     * and bit 1 records setActivity.
     */
    private long dirtyFlags = -1L;

    // views without a binding expression, keyed by their index in the bindings array
    static {
        sViewsWithIds.put(R.id.web, 3);
        sViewsWithIds.put(R.id.llBtn, 4);
    }

    public PrivacyPolicyBinding(DataBindingComponent component, View rootView) {
        // Five slots: the root at 0, the buttons at 1 and 2, the web view at 3 and the button bar
        // at 4.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, sIncludes, sViewsWithIds));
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
    public void setActivity(PrivacyPolicyActivity activity) {
        // The activity is not observed. Changing it sets bit 1, which updates no view because the
        // listeners read this field on each click.
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both ids call the same activity method with the clicked view; clicks made before
        // setActivity are dropped.
        switch (sourceId) {
            case 1:
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            case 2:
                if (activity != null) {
                    activity.onClick(callbackArg_0);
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

        // For example, after setActivity alone dirtyFlags is 1; since 1 & 2 is zero, the listeners
        // are not reinstalled.
        if ((dirtyFlags & 2L) != 0L) {
            this.acceptButton.setOnClickListener(this.mCallback2);
            this.declineButton.setOnClickListener(this.mCallback1);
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

    private PrivacyPolicyBinding(DataBindingComponent component,
                                 View rootView,
                                 Object[] bindings) {
        // Slot 2 becomes acceptButton and slot 1 declineButton, which matches click ids 2 and 1
        // assigned in executeBindings.
        super(component, rootView, 0, (Button) bindings[2], (Button) bindings[1], (LinearLayout) bindings[4], (WebView) bindings[3]);
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }
}
