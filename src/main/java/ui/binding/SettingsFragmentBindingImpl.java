/*
 * Two-way binding of a settings screen to a SettingsPresenter. Presenter values flow into three
 * spinners, a seek bar, a text field, three checkboxes and several visibilities. User edits flow
 * back through InverseBindingListeners that call the matching presenter setters. Clicks go through
 * ClickHandler ids into onClick. All of this runs through dirtyFlags, a bitmask guarded by
 * synchronized(this): setPresenter, onChangePresenter, setViewModel and invalidateAll set bits,
 * and executeBindings reads and clears them, then touches only the widgets whose bits are set. The
 * constructor maps 16 views and ends with invalidateAll, so the first pass installs every
 * listener.
 */
package ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.notify.NotifyCreator;
import app.presenter.SettingsPresenter;
import app.ui.views.VisibilityUtils;
import app.ui4.ItemFooterBinding;
import app.ui4.ItemHeaderBinding;
import app.util2.ContextUtils;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding implements ClickHandler.ClickCallback {

    /**
     * Null here, so mapBindings finds every view by its binding tag; the header and footer layouts
     * are bound by hand in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each inverse listener runs when the user changes its widget, reads the widget's current
     * value and passes it to the presenter; with no presenter the change is dropped. It reads
     * this.presenter at call time, so it keeps working after the presenter is replaced.
     */
    private InverseBindingListener spinnerLanguageListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int position = SettingsFragmentBindingImpl.getSpinnerLanguage(SettingsFragmentBindingImpl.this).getSelectedItemPosition();
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setLanguage(position);
            }
        }
    };

    private InverseBindingListener seekBarVolumeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = SettingsFragmentBindingImpl.getSeekBarVolume(SettingsFragmentBindingImpl.this).getProgress();
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setVolume(progress);
            }
        }
    };

    private InverseBindingListener spinnerPeriodListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int position = SettingsFragmentBindingImpl.getSpinnerPeriod(SettingsFragmentBindingImpl.this).getSelectedItemPosition();
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setPeriod(position);
            }
        }
    };

    private InverseBindingListener spinnerUnitListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int position = SettingsFragmentBindingImpl.getSpinnerUnit(SettingsFragmentBindingImpl.this).getSelectedItemPosition();
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setUnit(position);
            }
        }
    };

    /**
     * The name is read through TextViewBindingAdapter rather than straight from the EditText, so any
     * conversion that adapter does also applies here.
     */
    private InverseBindingListener editTextNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(SettingsFragmentBindingImpl.getEditTextName(SettingsFragmentBindingImpl.this));
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setName(name);
            }
        }
    };

    private InverseBindingListener checkBoxEnabledListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsFragmentBindingImpl.getCheckBoxEnabled(SettingsFragmentBindingImpl.this).isChecked();
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setEnabled(checked);
            }
        }
    };

    private InverseBindingListener checkBoxNotifyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsFragmentBindingImpl.getCheckBoxNotify(SettingsFragmentBindingImpl.this).isChecked();
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setNotify(checked);
            }
        }
    };

    private InverseBindingListener checkBoxSoundListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsFragmentBindingImpl.getCheckBoxSound(SettingsFragmentBindingImpl.this).isChecked();
            SettingsPresenter presenter = SettingsFragmentBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setSound(checked);
            }
        }
    };

    // 0x1: presenter, 0x2: viewModel, 0x4..0x800: single presenter properties, 0x1000: rebind everything
    private long dirtyFlags = -1;

    /**
     * Root view, slot 0.
     */
    private final FrameLayout mboundView0;

    private final Spinner spinnerLanguage;

    private final LinearLayout layoutDetails;

    /**
     * Null when slot 15 holds no view.
     */
    private final ItemFooterBinding includeFooter;

    private final TextView textTitle;

    private final TextView textSubtitle;

    private final SeekBar seekBarVolume;

    private final Spinner spinnerPeriod;

    private final Spinner spinnerUnit;

    private final EditText editTextName;

    private final CheckBox checkBoxEnabled;

    private final CheckBox checkBoxNotify;

    private final CheckBox checkBoxSound;

    private final LinearLayout layoutOptionOne;

    private final LinearLayout layoutOptionTwo;

    /**
     * Null when slot 14 holds no view.
     */
    private final ItemHeaderBinding includeHeaderBinding;

    private final View.OnClickListener onClickListenerTwo;

    private final View.OnClickListener onClickListenerFour;

    private final View.OnClickListener onClickListenerOne;

    private final View.OnClickListener onClickListenerThree;

    /**
     * Id 1 is layoutOptionTwo and id 2 is layoutDetails, both sent to the presenter. Id 3 is
     * textTitle and calls ensureChannel on the view model. Id 4 is textSubtitle and opens settings
     * with the root view's context, so it needs neither object. A missing presenter or view model
     * makes ids 1 to 3 do nothing.
     */
    @Override
    public final void onClick(int id, View view) {
        NotifyCreator viewModel;
        SettingsPresenter presenter;
        switch (id) {
            case 1:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onOptionTwoClick();
                }
                break;
            case 2:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onDetailsClick();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.ensureChannel();
                }
                break;
            case 4:
                ContextUtils.openSettings(getRoot().getContext());
                break;
        }
    }

    public SettingsFragmentBindingImpl(DataBindingComponent component, View view) {
        // Maps 16 views; the private constructor reads slots 0 to 15.
        this(component, view, mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    /**
     * These static accessors give the anonymous listener classes access to the private widget
     * fields.
     */
    static Spinner getSpinnerLanguage(SettingsFragmentBindingImpl binding) {
        return binding.spinnerLanguage;
    }

    static SeekBar getSeekBarVolume(SettingsFragmentBindingImpl binding) {
        return binding.seekBarVolume;
    }

    static Spinner getSpinnerPeriod(SettingsFragmentBindingImpl binding) {
        return binding.spinnerPeriod;
    }

    static Spinner getSpinnerUnit(SettingsFragmentBindingImpl binding) {
        return binding.spinnerUnit;
    }

    static EditText getEditTextName(SettingsFragmentBindingImpl binding) {
        return binding.editTextName;
    }

    static CheckBox getCheckBoxEnabled(SettingsFragmentBindingImpl binding) {
        return binding.checkBoxEnabled;
    }

    static CheckBox getCheckBoxNotify(SettingsFragmentBindingImpl binding) {
        return binding.checkBoxNotify;
    }

    static CheckBox getCheckBoxSound(SettingsFragmentBindingImpl binding) {
        return binding.checkBoxSound;
    }

    /**
     * Each presenter property id sets one bit: 59 language 0x4, 57 period 0x8, 58 unit 0x10, 31
     * name 0x20, 8 enabled 0x40, 2 notify 0x80, 5 sound 0x100, 55 option-two visibility 0x200, 47
     * details visibility 0x400, 53 volume 0x800. Id 0 sets 0x1, which refreshes every value. Other
     * ids return false, so no rebind is requested.
     */
    private boolean onChangePresenter(SettingsPresenter presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        if (fieldId == 59) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        if (fieldId == 57) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        if (fieldId == 58) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        if (fieldId == 31) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        }
        if (fieldId == 55) {
            synchronized (this) {
                this.dirtyFlags |= 0x200;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 0x400;
            }
            return true;
        }
        if (fieldId == 53) {
            synchronized (this) {
                this.dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x1000 alone is enough because every mask in executeBindings includes it, so the
     * pass reinstalls the listeners and rereads every presenter value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the presenter registered in setPresenter, is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((SettingsPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * No registration is made, so changes inside the view model are not observed. Bit 0x2 is in no
     * mask of executeBindings, so the requested pass updates no widget. The field is used by
     * onClick id 3.
     */
    @Override
    public void setViewModel(NotifyCreator viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setPresenter(SettingsPresenter presenter) {
        // Registering as local field 0 routes the presenter's property callbacks to
        // onChangePresenter; bit 0x1 then makes the next pass reread every presenter value.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j0;
        // Reading and clearing under one lock means a change that arrives during the pass sets
        // bits for the next pass.
        synchronized (this) {
            j0 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsPresenter presenter = this.presenter;
        // These defaults are what the widgets receive when the presenter is null, for example
        // after setPresenter(null).
        String presenterGetName = null;
        int presenterGetPeriod = 0;
        int presenterGetLanguage = 0;
        boolean presenterIsSound = false;
        boolean presenterIsEnabled = false;
        boolean presenterIsNotify = false;
        boolean presenterIsOptionTwo = false;
        boolean presenterIsDetails = false;
        int presenterGetUnit = 0;
        int presenterGetVolume = 0;

        // 0x1FFD is every bit except 0x2, so a change to the view model alone skips all presenter
        // reads. Each read below tests its own property bit together with 0x1 and 0x1000. For
        // flags 0x100 (sound), only isSound is read: 0x100 & 0x1101 is non-zero, while 0x100 &
        // 0x1201 is zero.
        if ((j0 & 0x1FFD) != 0) {

            if ((j0 & 0x1009) != 0) {
                if (presenter != null) {
                    presenterGetPeriod = presenter.getPeriod();
                }
            }

            if ((j0 & 0x1101) != 0) {
                if (presenter != null) {
                    presenterIsSound = presenter.isSound();
                }
            }

            if ((j0 & 0x1201) != 0) {
                if (presenter != null) {
                    presenterIsOptionTwo = presenter.isOptionTwoVisible();
                }
            }

            if ((j0 & 0x1011) != 0) {
                if (presenter != null) {
                    presenterGetUnit = presenter.getUnit();
                }
            }

            if ((j0 & 0x1401) != 0) {
                if (presenter != null) {
                    presenterIsDetails = presenter.isDetailsVisible();
                }
            }

            if ((j0 & 0x1041) != 0) {
                if (presenter != null) {
                    presenterIsEnabled = presenter.isEnabled();
                }
            }

            if ((j0 & 0x1081) != 0) {
                if (presenter != null) {
                    presenterIsNotify = presenter.isNotify();
                }
            }

            if ((j0 & 0x1021) != 0) {
                if (presenter != null) {
                    presenterGetName = presenter.getName();
                }
            }

            if ((j0 & 0x1005) != 0) {
                if (presenter != null) {
                    presenterGetLanguage = presenter.getLanguage();
                }
            }

            if ((j0 & 0x1801) != 0) {
                if (presenter != null) {
                    presenterGetVolume = presenter.getVolume();
                }
            }
        }

        // The adapter setters leave a widget alone when it already shows the value, so a value the
        // user just entered is not written back into its widget.
        if ((j0 & 0x1005) != 0) {
            AdapterViewBindingAdapter.setSelection(this.spinnerLanguage, presenterGetLanguage);
        }

        // Listeners are installed only on a full rebind; the inverse listeners and onClick read
        // their fields at event time, so replacing the presenter does not require reinstalling
        // them.
        if ((j0 & 0x1000) != 0) {
            // Only the inverse listener is supplied, so a selection change reaches the presenter
            // through spinnerLanguageListener and no other callback.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerLanguage, null, null, spinnerLanguageListener);
            this.layoutDetails.setOnClickListener(this.onClickListenerTwo);
            this.textTitle.setOnClickListener(this.onClickListenerThree);
            // title and subtitle are only shown from API 26 on
            int sdk = Build.VERSION.SDK_INT;
            {
                this.textTitle.setVisibility(VisibilityUtils.toVisibility(sdk >= Build.VERSION_CODES.O));
            }

            this.textSubtitle.setOnClickListener(this.onClickListenerFour);
            {
                this.textSubtitle.setVisibility(VisibilityUtils.toVisibility(sdk >= Build.VERSION_CODES.O));
            }

            // Only the inverse listener is passed, so a progress change reaches the presenter
            // through seekBarVolumeListener.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarVolume, null, null, null, seekBarVolumeListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPeriod, null, null, spinnerPeriodListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerUnit, null, null, spinnerUnitListener);
            // Text changes reach the presenter through editTextNameListener.
            TextViewBindingAdapter.setTextWatcher(this.editTextName, null, null, null, editTextNameListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxEnabled, null, checkBoxEnabledListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxNotify, null, checkBoxNotifyListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxSound, null, checkBoxSoundListener);
            this.layoutOptionTwo.setOnClickListener(this.onClickListenerOne);
        }

        // Visibility follows the presenter's details flag, bit 0x400.
        if ((j0 & 0x1401) != 0) {
            this.layoutDetails.setVisibility(VisibilityUtils.toVisibility(presenterIsDetails));
        }

        if ((j0 & 0x1801) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarVolume, presenterGetVolume);
        }

        if ((j0 & 0x1009) != 0) {
            AdapterViewBindingAdapter.setSelection(this.spinnerPeriod, presenterGetPeriod);
        }

        if ((j0 & 0x1011) != 0) {
            AdapterViewBindingAdapter.setSelection(this.spinnerUnit, presenterGetUnit);
        }

        if ((j0 & 0x1021) != 0) {
            TextViewBindingAdapter.setText(this.editTextName, presenterGetName);
        }

        if ((j0 & 0x1041) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxEnabled, presenterIsEnabled);
        }

        if ((j0 & 0x1081) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxNotify, presenterIsNotify);
        }

        // The sound flag drives both the checkbox and the visibility of layoutOptionOne, so bit
        // 0x100 updates both.
        if ((j0 & 0x1101) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxSound, presenterIsSound);
            this.layoutOptionOne.setVisibility(VisibilityUtils.toVisibility(presenterIsSound));
        }

        if ((j0 & 0x1201) != 0) {
            this.layoutOptionTwo.setVisibility(VisibilityUtils.toVisibility(presenterIsOptionTwo));
        }

    }

    /**
     * Checks only this binding's flags; the header and footer bindings are not registered as
     * contained bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private SettingsFragmentBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // One local observable field: the presenter.
        super(component, view, 1);
        this.mboundView0 = (FrameLayout) objects[0];
        this.mboundView0.setTag(null);
        this.spinnerLanguage = (Spinner) objects[1];
        this.spinnerLanguage.setTag(null);
        this.layoutDetails = (LinearLayout) objects[10];
        this.layoutDetails.setTag(null);
        {
            // Binds the footer through its own bind method, and only when the slot holds a view.
            Object footer = objects[15];
            this.includeFooter = footer != null ? ItemFooterBinding.bind((View) footer) : null;
        }

        this.textTitle = (TextView) objects[11];
        this.textTitle.setTag(null);
        this.textSubtitle = (TextView) objects[12];
        this.textSubtitle.setTag(null);
        this.seekBarVolume = (SeekBar) objects[13];
        this.seekBarVolume.setTag(null);
        this.spinnerPeriod = (Spinner) objects[2];
        this.spinnerPeriod.setTag(null);
        this.spinnerUnit = (Spinner) objects[3];
        this.spinnerUnit.setTag(null);
        this.editTextName = (EditText) objects[4];
        this.editTextName.setTag(null);
        this.checkBoxEnabled = (CheckBox) objects[5];
        this.checkBoxEnabled.setTag(null);
        this.checkBoxNotify = (CheckBox) objects[6];
        this.checkBoxNotify.setTag(null);
        this.checkBoxSound = (CheckBox) objects[7];
        this.checkBoxSound.setTag(null);
        this.layoutOptionOne = (LinearLayout) objects[8];
        this.layoutOptionOne.setTag(null);
        this.layoutOptionTwo = (LinearLayout) objects[9];
        this.layoutOptionTwo.setTag(null);
        {
            Object header = objects[14];
            this.includeHeaderBinding = header != null ? ItemHeaderBinding.bind((View) header) : null;
        }

        this.setRootTag(view);
        this.onClickListenerTwo = new ClickHandler(this, 2);
        this.onClickListenerFour = new ClickHandler(this, 4);
        this.onClickListenerOne = new ClickHandler(this, 1);
        this.onClickListenerThree = new ClickHandler(this, 3);
        // Schedules the first full bind, which installs every listener and pushes all presenter
        // values.
        this.invalidateAll();
    }
}
