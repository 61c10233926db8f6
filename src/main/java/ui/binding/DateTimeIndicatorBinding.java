/*
 * Connects a CheckBoxSettingViewModel presenter and a DateTimePickerHelper to a checkbox, an
 * indicator image, a table, a help icon and the title and subtitle views. Setters and presenter
 * property changes record bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, reads from the presenter only the values the bits cover, and writes them to
 * the views. Clicks arrive through ClickHandler instances as ids 1 to 4 and are routed by onClick,
 * while checking the box flows back to the presenter through an inverse listener.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui.views.DateTimePickerHelper;
import app.ui.views.VisibilityUtils;

import com.google.android.material.imageview.ShapeableImageView;

import app.settings.CheckBoxSettingViewModel;
import ru.ixmevia.lineyka.R;
import callback.ClickHandler;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DateTimeIndicatorBinding extends InfoBinding implements ClickHandler.ClickCallback {

    /**
     * There are no included layouts and no views found by plain id, so every view comes from the
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final CheckBox useIndicatorCheckBox;
    private final ShapeableImageView indicatorImageView;
    private final TableLayout indicatorTable;
    private final ImageView helpImageView;
    // click listeners
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener settingsClickListener;
    private final View.OnClickListener toggleClickListener;
    private final View.OnClickListener closeClickListener;
    // checkbox listener
    private InverseBindingListener useIndicatorListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This is the inverse direction: when the box is toggled, its checked state is written
            // back with setSilent, and with no presenter the change goes nowhere.
            boolean isChecked = DateTimeIndicatorBinding.this.useIndicatorCheckBox.isChecked();
            CheckBoxSettingViewModel infoPresenter = DateTimeIndicatorBinding.this.infoPresenter;
            if (infoPresenter != null) {
                infoPresenter.setSilent(isChecked);
            }
        }
    };
    /**
     * A bit set of pending updates, guarded by this object's lock: 0x1 means the presenter was
     * replaced or all its properties changed, 0x2 the view model, 0x4 to 0x80 single presenter
     * properties, and 0x100 a full refresh. 0x200 and 0x400 are set only in executeBindings' local
     * copy. All bits stay set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public DateTimeIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the seven tagged views under root into an array indexed by tag.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds) );
    }

    private DateTimeIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding registers, with the presenter in
        // slot 0, and bindings 4 and 5 become the inherited title and subtitle views.
        super(bindingComponent, root, 1,
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.useIndicatorCheckBox = (CheckBox) bindings[1];
        this.useIndicatorCheckBox.setTag(null);
        this.indicatorImageView = (ShapeableImageView) bindings[2];
        this.indicatorImageView.setTag(null);
        this.indicatorTable = (TableLayout) bindings[3];
        this.indicatorTable.setTag(null);
        this.helpImageView = (ImageView) bindings[6];
        this.helpImageView.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        this.helpClickListener = new ClickHandler(this, 3);
        // The second argument of each ClickHandler is the sourceId that onClick switches on.
        this.settingsClickListener = new ClickHandler(this, 4);
        this.toggleClickListener = new ClickHandler(this, 1);
        this.closeClickListener = new ClickHandler(this, 2);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x100 lies in every mask that
            // executeBindings uses to update a view, so every view is refreshed.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the presenter registered in setInfoPresenter, and returning true tells the
        // base class the change matters so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CheckBoxSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CheckBoxSettingViewModel object, int fieldId) {
        // Field id 0 stands for all properties, so it sets 0x1, which every presenter mask
        // includes. Each other listed id maps to one bit, and unknown ids return false and trigger
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInfoViewModel(app.ui.views.DateTimePickerHelper InfoViewModel) {
        // The view model is read only when a click arrives, so no mask in executeBindings includes
        // 0x2 and a new model takes effect at the next click.
        this.infoViewModel = InfoViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setInfoPresenter(CheckBoxSettingViewModel InfoPresenter) {
        // Moves the observation in slot 0 from the previous presenter to this one, so that its
        // property changes reach onFieldChange.
        updateRegistration(0, InfoPresenter);
        this.infoPresenter = InfoPresenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean boolean1 = false;
        boolean boolean2 = false;
        int colorValue = 0;
        String textTitle = null;
        boolean booleanVisible = false;
        String textSubtitle = null;

        // One local reference serves the whole pass. A null presenter leaves every value at its
        // default: unchecked, disabled, no text, table hidden, and the indicator in the not-used
        // color.
        CheckBoxSettingViewModel presenter = infoPresenter;
        // 0x1fd is every bit up to 0x100 except 0x2, so a change to the view model alone skips all
        // presenter reads.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // enabled
            if ((dirtyFlags & 0x109L) != 0) {
                if (presenter != null) {
                    boolean1 = presenter.isFlagEnabled();
                }
            }
            // checked
            if ((dirtyFlags & 0x105L) != 0) {
                if (presenter != null) {
                    boolean2 = presenter.isSilent();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (presenter != null) {
                    textSubtitle = presenter.getUseIndicatorFormatted();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (presenter != null) {
                    textTitle = presenter.getUseIndicatorText();
                }
            }
            // indicator visibility and color
            if ((dirtyFlags & 0x131L) != 0) {
                if (presenter != null) {
                    booleanVisible = presenter.isStartAllowed();
                }
                if ((dirtyFlags & 0x131L) != 0) {
                    // The start-allowed result is recorded in the local copy as 0x400 or 0x200, so
                    // the color step below knows whether to read the volume.
                    if (booleanVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // For example, a presenter change with field id 19 sets 0x20. 0x131 matches,
        // isStartAllowed is read, and if it is true, 0x400 makes getVolume the color that the
        // indicator drawable then gets. 0x111 does not match, so the table's visibility stays as
        // it was.
        if ((dirtyFlags & 0x400L) != 0) {
            if (presenter != null) {
                colorValue = presenter.getVolume();
            }
        }
        // unused indicator is drawn in the "not used" color
        if ((dirtyFlags & 0x131L) != 0) {
            // When start is not allowed, the volume is not read and the color comes from the
            // not-used color resource instead.
            if (!booleanVisible) {
                colorValue = ViewDataBinding.getColorFromResource(this.indicatorImageView, R.color.color_values_not_used);
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.useIndicatorCheckBox, boolean2);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.useIndicatorCheckBox.setEnabled(boolean1);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on a full refresh, and the null means no plain
            // checked-change listener is set, only the inverse one.
            CompoundButtonBindingAdapter.setListeners(this.useIndicatorCheckBox, null, useIndicatorListener);
            this.indicatorImageView.setOnClickListener(this.toggleClickListener);
            // Here the help icon gets the settings listener, the title the close listener and the
            // subtitle the help listener. onClick shows what each id actually calls.
            this.helpImageView.setOnClickListener(this.settingsClickListener);
            this.textTitle.setOnClickListener(this.closeClickListener);
            this.textSubtitle.setOnClickListener(this.helpClickListener);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.indicatorImageView, Converters.convertColorToDrawable(colorValue));
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // The table shows or hides with the start-allowed flag.
            indicatorTable.setVisibility(VisibilityUtils.toVisibility(booleanVisible));
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, textTitle);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, textSubtitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            // Id 1 belongs to the indicator image and opens the presenter's picker. Like every
            // case here, it does nothing while its model is null.
            case 1: {
                CheckBoxSettingViewModel infoPresenter = this.infoPresenter;
                if (infoPresenter != null) {
                    infoPresenter.showPicker();
                }
                break;
            }
            // Id 2 belongs to the title and shows the date picker for the key
            // datetime_useindicator.
            case 2: {
                DateTimePickerHelper viewModel = this.infoViewModel;
                if (viewModel != null) {
                    viewModel.showDatePicker("datetime_useindicator");
                }
                break;
            }
            // Id 3 belongs to the subtitle and shows the time picker for the same key.
            case 3: {
                DateTimePickerHelper viewModel = this.infoViewModel;
                if (viewModel != null) {
                    viewModel.showTimePicker("datetime_useindicator");
                }
                break;
            }
            // Id 4 belongs to the help icon and resets the presenter to its defaults.
            case 4: {
                CheckBoxSettingViewModel infoPresenter = this.infoPresenter;
                if (infoPresenter != null) {
                    infoPresenter.resetToDefaults();
                }
                break;
            }
        }
    }
}
