/*
 * Abstract binding base for a time-range row. It exposes the start and stop time text views, and
 * declares setters for a DateTimePickerHelper and a CheckBoxSettingViewModel, which subclasses
 * read from the protected listener and item fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.views.DateTimePickerHelper;
import app.settings.CheckBoxSettingViewModel;

public abstract class TimeRangeBaseBinding extends ViewDataBinding {
    public final TextView startTimeView;
    public final TextView stopTimeView;

    protected TimeRangeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView startTimeView
            , TextView stopTimeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startTimeView = startTimeView;
        this.stopTimeView = stopTimeView;
    }

    public abstract void setListener(DateTimePickerHelper Listener);

    public abstract void setItem(CheckBoxSettingViewModel Item);

    protected DateTimePickerHelper listener;
    protected CheckBoxSettingViewModel item;
}
