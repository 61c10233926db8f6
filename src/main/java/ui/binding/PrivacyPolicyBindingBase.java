/*
 * Exposes the privacy policy layout's buttons, button bar and web view as public final fields. It
 * also holds the activity that a subclass stores in setActivity and calls when a button is
 * clicked.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.ixmevia.lineyka.PrivacyPolicyActivity;

public abstract class PrivacyPolicyBindingBase extends ViewDataBinding {
    public final Button acceptButton;
    public final Button declineButton;
    public final LinearLayout buttonBar;
    public final WebView webView;
    /**
     * Neither final nor set by the constructor, so it stays null until setActivity is called.
     */
    protected PrivacyPolicyActivity activity;

    protected PrivacyPolicyBindingBase(Object object, View view, int localFieldCount,  Button acceptButton, Button declineButton, LinearLayout buttonBar, WebView webView) {
        super(object, view, localFieldCount);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.buttonBar = buttonBar;
        this.webView = webView;
    }

    public abstract void setActivity(PrivacyPolicyActivity activity);
}
