/*
 * Abstract base for the checkbox setting binding. It holds the CheckBoxSettingViewModel that a
 * subclass stores in setModel and reads while binding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.CheckBoxSettingViewModel;

public abstract class CheckBoxBindingBase extends ViewDataBinding {
    protected CheckBoxSettingViewModel model;

    protected CheckBoxBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(CheckBoxSettingViewModel model);
}
