/*
 * Binds a ClickHandler to a layout made of a root LinearLayout and three text views. Each text
 * view gets a listener that routes clicks, by a numeric callback id, to the handler, and the title
 * view shows the handler's icon. setHandler and invalidateAll set bits in dirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits and
 * applies only the parts they mark.
 */
package app.ui4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui3.TextViewUtils;

import ids.MiscIds;

public class ContentBinding extends BaseContentBinding implements callback.ClickHandler.ClickCallback {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 1: handler changed, bit 2: click listeners need to be bound
    private long dirtyFlags = -1L;

    /**
     * Only the root view's tag is cleared; the field is not read again after construction.
     */
    private final LinearLayout rootLayout;

    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener3;

    public ContentBinding(final DataBindingComponent component, final View root) {
        // mapBindings collects four views from the root, and the private constructor reads them by
        // index.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing it still leads to a full bind, because
            // executeBindings treats either bit as a reason to reapply the icon.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(final ClickHandler Handler) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // handler.
        mHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(MiscIds.handlerPropertyId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // There are no observable fields (zero are passed to the base class), so no field change
        // ever needs a rebind.
        return false;
    }

    private ContentBinding(
            final DataBindingComponent component,
            final View root,
            final Object[] bindings
    ) {
        // The indices match the order mapBindings returns: 3 is the title, 1 the subtitle and 2
        // the footer, with 0 the root layout.
        super(component,
                root,
                0,
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared so that the views keep no binding tags of their own, and setRootTag
        // then marks the root as owned by this binding.
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        footerView.setTag(null);

        setRootTag(root);

        // The numbers are callback ids passed back to onClick: the title's listener uses 3, the
        // subtitle's 1 and the footer's 2.
        onClickListener1 = new callback.ClickHandler(this, 3);
        onClickListener2 = new callback.ClickHandler(this, 1);
        onClickListener3 = new callback.ClickHandler(this, 2);

        // Marks the binding dirty, so the first executeBindings attaches the listeners and applies
        // the icon.
        invalidateAll();
    }

    @Override
    public final void onClick(final int viewId, final View view) {

        // All three ids forward the clicked view to the same handler; ClickHandler then decides
        // from the view's own id what to open.
        switch (viewId) {

            case 1: {
                // The field is copied to a local so that the null check and the call use the same
                // handler even if setHandler runs meanwhile.
                final ClickHandler handler = mHandler;
                final boolean handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onClick(view);
                }
                break;
            }

            case 2: {
                final ClickHandler handler = mHandler;
                final boolean handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onClick(view);
                }
                break;
            }

            case 3: {
                final ClickHandler handler = mHandler;
                final boolean handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onClick(view);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setHandler that arrives during
        // binding sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ClickHandler handler = mHandler;

        int handlerIconResId = 0;
        // True when either the handler bit or the listener bit is set; for example, flags of 1
        // after setHandler reapply only the icon, while 2 or 3 reapply both.
        final boolean handlerNonNull = (dirtyFlags & 3L) != 0L;

        if (handlerNonNull) {
            if (handler != null) {
                // A null handler leaves the icon id at 0 and the drawable is still applied with that
                // value.
                handlerIconResId = handler.getIconResId();
            }
        }
        // Listeners are attached only on a full bind, because they never change after
        // construction.
        if ((dirtyFlags & 2) != 0) {

            this.titleView.setOnClickListener(onClickListener1);
            this.subtitleView.setOnClickListener(onClickListener2);
            this.footerView.setOnClickListener(onClickListener3);
        }
        if (handlerNonNull) {

            // 24 is passed as the size argument together with the handler's icon id.
            TextViewUtils.setIntrinsicDrawables(
                    this.titleView,
                    handlerIconResId,
                    24);
        }
    }
}
