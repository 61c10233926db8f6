package app.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ids.ViewIds;

/**
 * View binding for a LinearLayout root that holds a required label text view. bind looks up the
 * label and builds the binding, or fails at once when the label is missing.
 */
public final class ItemFooterBinding {

    private final LinearLayout rootView;

    public final TextView label;

    private ItemFooterBinding(final LinearLayout rootView, final TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    /**
     * Throws NullPointerException naming the missing id when no label child exists, and
     * ClassCastException when the root is not a LinearLayout.
     */
    public static ItemFooterBinding bind(final View rootView) {

        final int idLabel = ViewIds.label;
        final TextView label = ViewBindings.findChildViewById(rootView, idLabel);
        if (label == null) {
            // The exception text uses the resource name rather than the bare int, so the missing
            // view can be identified.
            final String missingId = rootView.getResources().getResourceName(idLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemFooterBinding((LinearLayout) rootView, label);
    }
}
