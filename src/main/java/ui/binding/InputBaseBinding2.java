/*
 * Abstract binding base that exposes one EditText as the public input field. SimpleEditBinding
 * supplies that view from its mapped bindings.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class InputBaseBinding2 extends ViewDataBinding {
    public final EditText input;

    protected InputBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , EditText input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }
}
