/*
 * Base data-binding class that holds the title, subtitle and footer text views and the click
 * handler field. Subclasses implement setHandler and read mHandler when they bind.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseContentBinding extends ViewDataBinding {

    /**
     * Kept protected so that subclasses can read the current handler when binding and when routing
     * clicks.
     */
    protected ClickHandler mHandler;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;

    protected BaseContentBinding(
            final Object component,
            final View root,
            final int localFieldCount,
            final TextView titleView,
            final TextView subtitleView,
            final TextView footerView
    ) {
        // localFieldCount is the number of observable fields the subclass tracks, and it is passed
        // on unchanged.
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Implementations must store the handler and schedule a rebind so the views pick it up.
     */
    public abstract void setHandler(final ClickHandler handler);
}
