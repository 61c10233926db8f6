package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.views.DateTimePickerHelper;
import app.settings.CheckBoxSettingViewModel;

/**
 * Base binding with a title and a subtitle text. Subclasses implement the setters and decide how
 * the two variables are used.
 */
public abstract class InfoBinding extends ViewDataBinding {

    public final TextView textTitle;

    public final TextView textSubtitle;

    protected DateTimePickerHelper infoViewModel;

    protected CheckBoxSettingViewModel infoPresenter;

    protected InfoBinding(Object component, View view, int id, TextView textView, TextView textView2) {
        super(component, view, id);
        this.textTitle = textView;
        this.textSubtitle = textView2;
    }

    public abstract void setInfoViewModel(DateTimePickerHelper p0);

    public abstract void setInfoPresenter(CheckBoxSettingViewModel p0);

}
