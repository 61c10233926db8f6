/*
 * Abstract base binding that exposes two buttons and four text views of a permissions screen as
 * public fields, and leaves it to subclasses to bind a PreferencesActivityPermissions object.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.ixmevia.lineyka.prefactivity.PreferencesActivityPermissions;

public abstract class PermissionsBinding extends ViewDataBinding {

    public final Button grantButton;
    public final Button revokeButton;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView hintText;
    public final TextView statusText;
    protected PreferencesActivityPermissions permissions;


    /**
     * Keeps the view references that a subclass supplies after mapping. localFieldCount sets how
     * many observable slots the base binding tracks.
     */
    protected PermissionsBinding(Object bindingComponent, View root, int localFieldCount, Button grantButton, Button revokeButton, TextView titleText,
                                 TextView summaryText, TextView hintText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.grantButton = grantButton;
        this.revokeButton = revokeButton;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    public abstract void setPermissions(PreferencesActivityPermissions permissions);
}
