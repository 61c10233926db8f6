/*
 * Binds a check box, a table, a spinner and a number field to a CheckBoxSettingViewModel in both
 * directions. Model property changes reach onFieldChange on slot 0 and become dirty bits 1 to 32.
 * executeBindings() then calls only the getters whose masks match and updates the matching views.
 * Edits in the views flow back through three inverse listeners, which are attached on a full
 * refresh and write into the model when one is bound.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.settings.CheckBoxSettingViewModel;
import app.ui.views.ViewUtils;
import app.ui.views.VisibilityUtils;

public class SpinnerSettingsBinding extends ChoiceBinding {

    /**
     * With no included layouts and no id-only views, mapBindings() fills the 5 slots from the
     * layout's tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final CheckBox enabledCheck;
    /**
     * Writes the check state through setDateTimeEnabled. isDateTimeEnabled() feeds it back to the
     * box under mask 67.
     */
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = enabledCheck.isChecked();
            CheckBoxSettingViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setDateTimeEnabled(checked);
            }
        }
    };
    private final TableLayout tableLayout;
    private final Spinner spinner;
    /**
     * Stores the spinner's selected position through setRingtoneMode. getRingtoneMode() moves the
     * spinner back under mask 81.
     */
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int selectedItemPosition = spinner.getSelectedItemPosition();
            CheckBoxSettingViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setRingtoneMode(selectedItemPosition);
            }
        }
    };
    private final EditText valueInput;
    /**
     * Parses the field with ViewUtils.readInt into setSnoozeMinutes. getSnoozeMinutes() rewrites
     * the text under mask 97.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int inputValue = ViewUtils.readInt(valueInput);
            CheckBoxSettingViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setSnoozeMinutes(inputValue);
            }
        }
    };
    /**
     * Bits 1 to 32 track model fields and 64 forces a full refresh. It is read and written only
     * under synchronized(this).
     */
    private long dirtyFlags;


    public SpinnerSettingsBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, includes, viewsWithIds));
    }

    private SpinnerSettingsBinding(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // localFieldCount is 1 because only slot 0, the settings model, is observed.
        super(bindingComponent, root, 1);
        // Starts fully dirty until invalidateAll() below replaces this with bit 64 alone.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.enabledCheck = (CheckBox) bindings[1];
        this.enabledCheck.setTag(null);
        this.tableLayout = (TableLayout) bindings[2];
        this.tableLayout.setTag(null);
        this.spinner = (Spinner) bindings[3];
        this.spinner.setTag(null);
        this.valueInput = (EditText) bindings[4];
        this.valueInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 64 is set. Every mask in executeBindings() includes 64, so every view and the listeners get
     * refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * This binding has no includes, so only its own dirty bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSettings((CheckBoxSettingViewModel) object, fieldId);
    }

    /**
     * Example: field id 56 sets 16, and 16 & 81 is non-zero, so the next pass reads
     * getRingtoneMode() and moves the spinner. Field id 0 sets 1, which each of the five view
     * masks 67, 69, 73, 81 and 97 contains, so every value-driven view updates. Unlisted ids
     * return false.
     */
    private boolean onChangeSettings(CheckBoxSettingViewModel settings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSettings(CheckBoxSettingViewModel settings) {
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        int getDefaultValue;
        boolean checkBox;
        boolean isCheckBoxVisible;
        int getSpinnerPosition;
        // Snapshots and clears the flags under the lock, so a change made during the pass sets
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckBoxSettingViewModel settings1 = this.settings;
        boolean isEnabledOverall = false;

        // 127 covers all seven bits, so only an empty snapshot skips the getters and keeps the
        // false and 0 defaults.
        if ((dirtyFlags2 & 127) != 0) {
            if ((dirtyFlags2 & 73) != 0 && settings1 != null) {
                isEnabledOverall = settings1.isTimeRangeAllowed();
            } else {
                isEnabledOverall = false;
            }

            if ((dirtyFlags2 & 97) != 0 && settings1 != null) {
                getDefaultValue = settings1.getSnoozeMinutes();
            } else {
                getDefaultValue = 0;
            }

            // The result of isFlagEnabled() is applied through setEnabled, so it decides whether
            // the check box accepts input, not whether it is shown.
            if ((dirtyFlags2 & 69) != 0 && settings1 != null) {
                isCheckBoxVisible = settings1.isFlagEnabled();
            } else {
                isCheckBoxVisible = false;
            }

            if ((67 & dirtyFlags2) != 0 && settings1 != null) {
                checkBox = settings1.isDateTimeEnabled();
            } else {
                checkBox = false;
            }

            if ((81 & dirtyFlags2) != 0 && settings1 != null) {
                getSpinnerPosition = settings1.getRingtoneMode();
            } else {
                getSpinnerPosition = 0;
            }
        } else {
            checkBox = false;
            isCheckBoxVisible = false;
            getSpinnerPosition = 0;
            getDefaultValue = 0;
        }
        if ((67 & dirtyFlags2) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.enabledCheck, checkBox);
        }
        if ((69 & dirtyFlags2) != 0) {
            this.enabledCheck.setEnabled(isCheckBoxVisible);
        }
        // The listeners are attached only on a full refresh. Later passes leave them in place on
        // the views.
        if ((64 & dirtyFlags2) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.enabledCheck, null, this.checkListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, this.spinnerListener);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, this.textListener);
        }
        // The table's visibility comes from isTimeRangeAllowed() through
        // VisibilityUtils.toVisibility. A missing model passes false.
        if ((73 & dirtyFlags2) != 0) {
            this.tableLayout.setVisibility(VisibilityUtils.toVisibility(isEnabledOverall));
        }
        if ((dirtyFlags2 & 81) != 0) {
            AdapterViewBindingAdapter.setSelection(this.spinner, getSpinnerPosition);
        }
        // ViewUtils.setIntText writes the snooze minutes back into valueInput.
        if ((97 & dirtyFlags2) != 0) {
            ViewUtils.setIntText(this.valueInput, getDefaultValue);
        }
    }
}
