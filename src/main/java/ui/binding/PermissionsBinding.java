package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.ixmevia.lineyka.prefactivity.PreferencesActivityPermissions;

/**
 * Binding base for the permissions screen. The view fields are final and get their values once, in
 * the constructor.
 */
public abstract class PermissionsBinding extends ViewDataBinding {

    public final Button grantButton;
    public final Button revokeButton;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView hintText;
    public final TextView statusText;
    protected PreferencesActivityPermissions permissions;


    /**
     * The four TextViews are assigned in order: title, summary, hint and then status. Swapping the
     * arguments would mislabel them.
     */
    protected PermissionsBinding(Object obj, View view, int i, Button button, Button button2, TextView appCompatTextView,
                                 TextView appCompatTextView2, TextView appCompatTextView3, TextView appCompatTextView4) {
        super(obj, view, i);
        this.grantButton = button;
        this.revokeButton = button2;
        this.titleText = appCompatTextView;
        this.summaryText = appCompatTextView2;
        this.hintText = appCompatTextView3;
        this.statusText = appCompatTextView4;
    }

    public abstract void setPermissions(PreferencesActivityPermissions prfsAc);
}
