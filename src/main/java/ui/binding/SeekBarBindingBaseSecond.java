/*
 * Abstract base holding an EditableSetting model and requiring subclasses to implement setModel;
 * its constructor only forwards to ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.EditableSetting;

public abstract class SeekBarBindingBaseSecond extends ViewDataBinding {
    protected EditableSetting model;

    protected SeekBarBindingBaseSecond(Object bindingComponent, View root, int localFieldCount) { super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(EditableSetting model);
}
