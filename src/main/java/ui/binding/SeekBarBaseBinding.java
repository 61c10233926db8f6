/*
 * Abstract binding base for a seek-bar row bound to an EditableSetting. FontSizeSecondBinding
 * implements setItem and reads the protected item field.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.EditableSetting;

public abstract class SeekBarBaseBinding extends ViewDataBinding {
    protected SeekBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(EditableSetting Item);

    protected EditableSetting item;
}
