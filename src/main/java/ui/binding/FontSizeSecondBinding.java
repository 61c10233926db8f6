/*
 * Binds a font-size setting row to the EditableSetting held in the base item field: a label made
 * of a resource string and the raw value, a SeekBar, and an icon drawn from a computed color.
 * setItem and observed property changes set dirty bits, and executeBindings re-reads only what
 * those bits need. SeekBar moves are written back through progressListener, and an icon tap asks
 * the item for an integer picker.
 */
package ui.binding;

import android.content.res.Resources;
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

public class FontSizeSecondBinding extends SeekBarBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView valueText;
    private final SeekBar seekBar;
    private final ShapeableImageView iconView;
    private final View.OnClickListener clickListener;

    /**
     * The SeekBar adapter fires this when the user changes the progress. The value goes to
     * setFourthSetting, or nowhere if no item is set.
     */
    private InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progressValue = seekBar.getProgress();
            EditableSetting vm = item;
            if (vm != null) {
                vm.setFourthSetting(progressValue);
            }
        }
    };

    /**
     * Bit layout: 0x1 is item replaced or property id 0, 0x2 is id 42, 0x4 is id 52, 0x8 is id 18,
     * and 0x10 is set by invalidateAll.
     */
    private long dirtyFlags;

    public FontSizeSecondBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FontSizeSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        // The invalidateAll call below overwrites this at once.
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
            // This is an assignment, not an OR. Pending bits are not lost in effect, because 0x10
            // alone matches every mask in executeBindings.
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
        // Trace: id 42 sets 0x2, which only mask 0x13 tests, so only the label is rebuilt. Id 52
        // reaches the progress through 0x15, and id 18 reaches the icon through 0x19.
        if (fieldId == 42) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(EditableSetting Item) {
        // Moves observation to the new item, so its later property changes reach onFieldChange as
        // local field 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 appears in 0x13, 0x15 and 0x19, so every item-derived view refreshes on the
            // next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        EditableSetting vm = item;
        if (vm != null) {
            // Only one ClickHandler exists here, so sourceId is not inspected.
            vm.showIntPicker(4);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and reset in one locked step. A change made while views update
            // schedules a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String currentValueValueText = null;

        EditableSetting item = this.item;
        String resourcesGetStringTxtFont;
        Resources r;

        int currentValue = 0;
        int m2 = 0;
        int currentValueValue = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (((dirtyFlags & 0x19L) != 0)) {
                // A null item leaves every value at 0. The label ends in 0, the progress is 0, and
                // the icon becomes a transparent ColorDrawable.
                if (item != null) {
                    m2 = item.getFourthComputedValue();
                }
            }

            if (((dirtyFlags & 0x15L) != 0)) {
                if (item != null) {
                    currentValue = item.getFourthSetting();
                }
            }

            if (((dirtyFlags & 0x13L) != 0)) {
                if (item != null) {
                    currentValueValue = item.getFourthRawValue();
                }

                r = valueText.getResources();

                resourcesGetStringTxtFont = r.getString(R.string.txt_font_size4);

                // The value is appended directly. For example, raw value 16 appears as "16" right
                // after the resource text.
                currentValueValueText = resourcesGetStringTxtFont + currentValueValue;
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, currentValueValueText);
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // This runs before setProgress in the first pass, so the progress is not clamped to
            // SeekBar's default max. getBaseLimit is re-read only when everything is invalidated.
            seekBar.setMax(WidgetPreferences.getBaseLimit());

            SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, null, null, progressListener);
            this.iconView.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // The adapter leaves the SeekBar alone when the progress already equals the value.
            // This stops the write-back from progressListener from echoing.
            SeekBarBindingAdapter.setProgress(this.seekBar, currentValue);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, Converters.convertColorToDrawable(m2));
        }
    }
}
