/*
 * Holds an expandable view's expanded flag and component id hint, and saves and restores them
 * through a Bundle. On restoring an expanded state it asks a CoordinatorLayout parent to re-run
 * its dependents.
 */
package app.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

/**
 * Keeps the expanded state of an {@link ExpandableWidget} view.
 * @see ExpandableWidget
 */
public final class ExpandableViewHelper {

    private int expandedComponentIdHint = 0;
    private boolean expanded = false;

    private final View view;

    public ExpandableViewHelper(ExpandableWidget expandableWidget) {
        // The widget must also be a View, otherwise this cast throws ClassCastException.
        this.view = (View) expandableWidget;
    }

    /**
     * Does nothing unless the direct parent is a CoordinatorLayout.
     */
    private void notifyCoordinator() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    /**
     * @return current expanded state
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys restore as collapsed with hint 0; only an expanded state notifies the
        // coordinator.
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            notifyCoordinator();
        }
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // Key names must match those read in restoreState.
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    /**
     * @param id id of the expanded component
     */
    public void setExpandedComponentIdHint(int id) {
        expandedComponentIdHint = id;
    }
}
