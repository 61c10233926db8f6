/*
 * Binds a time-range row to a CheckBoxSettingViewModel. A check box mirrors the vibrate flag and
 * shows or hides the stop row, and two text views show time strings. Setters and observed property
 * changes mark dirty bits, and executeBindings reads the item once per pass and updates only the
 * views whose masks match. Ticking the box writes back through checkedListener, and taps on the
 * time views go to the DateTimePickerHelper set by setListener.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.views.DateTimePickerHelper;
import app.ui.views.VisibilityUtils;
import callback.ClickHandler;
import app.settings.CheckBoxSettingViewModel;

public class TimeRangeBinding extends TimeRangeBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout rootLayout;
    private final CheckBox checkBox;
    private final LinearLayout stopRow;
    private final View.OnClickListener startClickListener;
    private final View.OnClickListener stopClickListener;

    /**
     * Inverse side of the two-way checked binding. It does nothing while no item is set.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedOn = checkBox.isChecked();
            CheckBoxSettingViewModel vm = item;
            if (vm != null) {
                vm.setVibrate(checkedOn);
            }
        }
    };

    /**
     * Bit layout: 0x1 is item set or property id 0, 0x2 is listener set, 0x4, 0x8 and 0x10 are
     * property ids 10, 22 and 23, and 0x20 is full invalidation.
     */
    private long dirtyFlags;

    public TimeRangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private TimeRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] and bindings[4] become startTimeView and stopTimeView. Slot 1 is the check
        // box and slot 2 is the stop row.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );

        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.stopRow = (LinearLayout) bindings[2];
        this.stopRow.setTag(null);
        this.startTimeView.setTag(null);
        this.stopTimeView.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 given here are the cases that onClick switches on.
        startClickListener = new ClickHandler(this, 1);
        stopClickListener = new ClickHandler(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings, so assigning it redraws all views
            // and attaches the listeners.
            dirtyFlags = 0x20L;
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
        switch (localFieldId) {
            case 0:
                return updateDirtyFlag((CheckBoxSettingViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the bound setting to its dirty-flag bit.
    private boolean updateDirtyFlag(CheckBoxSettingViewModel variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Property 10 feeds mask 0x25 (check box and stop row), 22 feeds 0x29 (startTimeView), and
        // 23 feeds 0x31 (stopTimeView). Any other id returns false.
        if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 22) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(DateTimePickerHelper Listener) {
        // The listener is not registered as an observable; it is read only when a click arrives.
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x2 is in no update mask, so setting a new listener alone changes no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setItem(CheckBoxSettingViewModel Item) {
        // Registers the property listener for this item at local field 0, replacing the one on any
        // previous item.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source 1 is the startTimeView listener and opens the date picker. Source 2, on
            // stopTimeView, opens the time picker. Both do nothing while no listener is set.
            case 1: {
                DateTimePickerHelper vm = listener;
                if (vm != null) {
                    vm.showDatePicker("datetime_stoptime");
                }
                break;
            }
            case 2: {
                DateTimePickerHelper vm = listener;
                if (vm != null) {
                    vm.showTimePicker("datetime_stoptime");
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckBoxSettingViewModel item = this.item;

        String startTimeValue = null;
        java.lang.String stopTimeValue = null;
        boolean checked = false;

        // Mask 0x3d covers every bit except 0x2, so a change of listener alone reads nothing from
        // the item.
        if ((dirtyFlags & 0x3dL) != 0) {
            if (((dirtyFlags & 0x31L) != 0)) {
                // With a null item both strings stay null, which clears both time views, and
                // checked stays false.
                if (item != null) {
                    stopTimeValue = item.getStopTimeFormatted();
                }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                if (item != null) {
                    startTimeValue = item.getStopTimeText();
                }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (item != null) {
                    checked = item.isVibrate();
                }
            }
        }

        if ((dirtyFlags & 0x25L) != 0) {

            // The adapter skips the call when the state already matches. The value written back by
            // checkedListener therefore does not loop.
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);

            // The stop row's visibility comes from the same checked value, so it changes in the
            // same pass as the box.
            stopRow.setVisibility(VisibilityUtils.toVisibility(checked));
        }

        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedListener);

            this.startTimeView.setOnClickListener(startClickListener);
            this.stopTimeView.setOnClickListener(stopClickListener);
        }

        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeView, startTimeValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.stopTimeView, stopTimeValue);
        }
    }
}
