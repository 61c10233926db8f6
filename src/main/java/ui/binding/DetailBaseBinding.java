/*
 * Abstract binding base for layouts driven by an ItemViewModel. Subclasses implement setItem and
 * keep the model in the protected item field.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.ItemViewModel;

public abstract class DetailBaseBinding extends ViewDataBinding {
    protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(ItemViewModel Item);

    protected ItemViewModel item;
}
