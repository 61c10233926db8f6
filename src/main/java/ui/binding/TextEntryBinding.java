/*
 * Abstract binding base that holds a text input and its label as public final views.
 * BuyCodeBinding passes its editBuyCode and txtAccount views here.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextEntryBinding extends ViewDataBinding {
    public final EditText input;
    public final TextView label;

    protected TextEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText input
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.label = label;
    }
}
