/*
 * Binds one font-size setting row to an EditableSetting: a label built from a resource string and
 * the raw value, a SeekBar, and an icon drawn from a computed color. Setting the model, or a
 * property change on it, marks dirty bits. executeBindings then reads the model and updates only
 * the views whose bits are set. Moving the SeekBar writes the progress back through the inverse
 * listener, and tapping the icon asks the model to show an integer picker.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.prefs.WidgetPreferences;
import callback.ClickHandler;
import app.settings.EditableSetting;

import ru.ixmevia.lineyka.R;

public class FontSizeFirstBinding extends SeekBarBindingBaseSecond implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView valueText;
    private final SeekBar seekBar;
    private final ShapeableImageView iconView;
    private final View.OnClickListener clickListener;

    /**
     * Inverse side of the two-way progress binding. It fires when the user changes the progress
     * and does nothing while no model is set.
     */
    private InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progressValue = seekBar.getProgress();
            EditableSetting vm = model;
            if (vm != null) {
                vm.setThirdSetting(progressValue);
            }
        }
    };

    /**
     * Bit layout: 0x1 is model set or property id 0; 0x2, 0x4 and 0x8 are property ids 41, 51 and
     * 17; 0x10 is full invalidation.
     */
    private long dirtyFlags;

    public FontSizeFirstBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FontSizeFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        this.seekBar = (SeekBar) bindings[2];
        this.seekBar.setTag(null);
        this.iconView = (ShapeableImageView) bindings[3];
        this.iconView.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Pending bits are not lost in effect, because 0x10 is
            // part of every mask that executeBindings checks.
            dirtyFlags = 0x10L;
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
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the model registered in setModel. No other local field is
                // observed.
                return updateDirtyFlag((EditableSetting) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the bound setting to its dirty-flag bit.
    private boolean updateDirtyFlag(EditableSetting variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Trace: id 41 sets 0x2, which only mask 0x13 tests, so only the label is rebuilt. Id 51
        // reaches the progress through 0x15, and id 17 reaches the icon through 0x19. Any other id
        // returns false and causes no rebind.
        if (fieldId == 41) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(EditableSetting Model) {
        // Moves the property-change listener at local field 0 from the old model to this one, so
        // onFieldChange sees this model's changes.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 0x1 lies in all three value masks, so the label, progress and icon refresh. The
            // max and the listeners are not reapplied.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        EditableSetting vm = model;
        if (vm != null) {
            // The sourceId is ignored; this class creates only one click listener.
            vm.showIntPicker(3);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock. A change that arrives while views
            // update sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String currentValueValueText = null;

        EditableSetting model = this.model;
        java.lang.String resourcesGetStringTxtFont = null;
        int currentValue = 0;
        int currentValueValue = 0;
        int m1 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (((dirtyFlags & 0x15L) != 0)) {
                // With no model the defaults stay 0: progress 0, a label ending in 0, and a
                // ColorDrawable of color 0, which is fully transparent.
                if (model != null) {
                    currentValue = model.getThirdSetting();
                }
            }

            if (((dirtyFlags & 0x19L) != 0)) {
                if (model != null) {
                    m1 = model.getThirdComputedValue();
                }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                if (model != null) {
                    currentValueValue = model.getThirdRawValue();
                }

                resourcesGetStringTxtFont = valueText.getResources().getString(R.string.txt_font_size3);

                // This is plain concatenation with no separator. For example, resource text "Size
                // " and raw value 14 give "Size 14".
                currentValueValueText = resourcesGetStringTxtFont + currentValueValue;
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, currentValueValueText);
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // In the first pass the max is set before the progress, so SeekBar does not clamp the
            // initial progress to its default max. The limit is re-read only on full invalidation.
            seekBar.setMax(WidgetPreferences.getBaseLimit());

            SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, null, null, progressListener);
            this.iconView.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // The adapter skips the call when the progress already matches. A value written back
            // by progressListener therefore does not loop.
            SeekBarBindingAdapter.setProgress(this.seekBar, currentValue);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, Converters.convertColorToDrawable(m1));
        }
    }
}
