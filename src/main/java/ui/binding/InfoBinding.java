/*
 * Abstract binding for a layout with a title and a subtitle, holding a DateTimePickerHelper as its
 * view model and a CheckBoxSettingViewModel as its presenter; subclasses implement the setters
 * that store them.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.views.DateTimePickerHelper;
import app.settings.CheckBoxSettingViewModel;

public abstract class InfoBinding extends ViewDataBinding {

    public final TextView textTitle;

    public final TextView textSubtitle;

    protected DateTimePickerHelper infoViewModel;

    protected CheckBoxSettingViewModel infoPresenter;

    /**
     * Only stores the views; any binding logic is left to subclasses.
     */
    protected InfoBinding(Object component, View view, int localFieldCount, TextView textTitle, TextView textSubtitle) {
        super(component, view, localFieldCount);
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    public abstract void setInfoViewModel(DateTimePickerHelper viewModel);

    public abstract void setInfoPresenter(CheckBoxSettingViewModel presenter);

}
