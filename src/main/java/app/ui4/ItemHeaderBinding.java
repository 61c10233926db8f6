/*
 * View binding for a LinearLayout root that holds a required title text view. bind looks up the
 * title and builds the binding, or fails at once when the title is missing.
 */
package app.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ids.ViewIds;

public final class ItemHeaderBinding {

    private final LinearLayout rootView;

    public final TextView title;

    private ItemHeaderBinding(final LinearLayout rootView, final TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    /**
     * Throws NullPointerException naming the missing id when no title child exists, and
     * ClassCastException when the root is not a LinearLayout.
     */
    public static ItemHeaderBinding bind(final View rootView) {

        final int idTitle = ViewIds.title;
        final TextView title = ViewBindings.findChildViewById(rootView, idTitle);
        if (title == null) {
            // The exception text uses the resource name rather than the bare int, so the missing
            // view can be identified.
            final String missingId = rootView.getResources().getResourceName(idTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemHeaderBinding((LinearLayout) rootView, title);
    }
}
