package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.EditableSetting;
import app.ui.views.DateTimePickerHelper;

/**
 * Base for the target date and time row: the settings it shows and the picker helper its taps
 * open.
 */
public abstract class DateBinding extends ViewDataBinding {
    protected EditableSetting model;
    protected DateTimePickerHelper handler;

    /**
     * localFieldCount is the number of observed slots the subclass uses; it goes to
     * ViewDataBinding unchanged.
     */
    protected DateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHandler(DateTimePickerHelper handler);

    public abstract void setModel(EditableSetting model);
}
