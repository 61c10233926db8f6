/*
 * Abstract base shaped like SeekBarBindingBase; SecondFontSizeBinding uses it to hold the
 * EditableSetting it reads and writes.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.EditableSetting;

public abstract class SeekBarBindingBaseAlt extends ViewDataBinding {
    protected EditableSetting model;

    protected SeekBarBindingBaseAlt(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(EditableSetting model);
}
