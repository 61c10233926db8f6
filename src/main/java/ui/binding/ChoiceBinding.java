package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.CheckBoxSettingViewModel;

/**
 * Base for bindings driven by a CheckBoxSettingViewModel; subclasses hold the view fields
 * and perform the refresh.
 */
public abstract class ChoiceBinding extends ViewDataBinding {

    protected CheckBoxSettingViewModel settings;

    protected ChoiceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSettings(CheckBoxSettingViewModel settings);
}
