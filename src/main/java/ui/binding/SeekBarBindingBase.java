/*
 * Abstract base holding the EditableSetting model for FirstFontSizeBinding, which stores it in
 * setModel and reads it while binding and on user input.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.EditableSetting;

public abstract class SeekBarBindingBase extends ViewDataBinding {
    protected EditableSetting model;

    protected SeekBarBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(EditableSetting model);
}
