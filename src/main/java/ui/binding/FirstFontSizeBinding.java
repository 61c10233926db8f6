/*
 * Binds a font-size row (label, SeekBar and preview image) to the first setting of an
 * EditableSetting, observed as local field 0. onChangeModel turns property ids 0, 39, 49 and 15
 * into dirty bits 1, 2, 4 and 8. executeBindings uses those bits to refresh the label, the seek
 * bar progress and the preview colour. Moving the seek bar writes the progress back through
 * mProgressListener, and tapping the preview asks the model for picker 1.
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

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.prefs.WidgetPreferences;
import ru.ixmevia.lineyka.R;
import app.settings.EditableSetting;

public class FirstFontSizeBinding extends SeekBarBindingBase implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final SeekBar fontSizeSeekBar;
    private final View.OnClickListener mCallback;
    private final LinearLayout rootLayout;
    private final TextView fontSizeText;
    private final ShapeableImageView previewImage;
    /**
     * All bits start set, so the first pass counts as pending; invalidateAll then narrows the
     * flags to bit 16.
     */
    private long dirtyFlags = -1L;

    public FirstFontSizeBinding(DataBindingComponent component, View rootView) {
        // Four slots hold the root, label, seek bar and preview. sViewsWithIds is null because
        // every view here takes part in binding.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, sIncludes, sViewsWithIds));
    }

    // maps a changed property id of the model to its dirty bit
    private boolean onChangeModel(EditableSetting model, int fieldId) {
        // Unrecognised property ids return false, so the base class schedules no rebind for them.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 39) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 49) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 15) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }

        return onChangeModel((EditableSetting) object, fieldId);
    }

    @Override
    public void setModel(EditableSetting model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        if (model != null) {
            // Passes 1 whatever view triggered the click, and does nothing while no model is set.
            model.showIntPicker(1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String fontSizeLabel;
        int firstFontSize;
        EditableSetting model;
        int modelFirstFontSizeInt_0 = 0;
        int modelFirstProgressInt = 0;
        int modelFirstColorInt = 0;
        String textFontSize1StringModelF = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set by model changes during this pass survive for the next pass.
            this.dirtyFlags = 0L;
        }

        model = this.model;
        if ((dirtyFlags & 31L) != 0L) {
            // Each mask pairs one property bit with bit 1 (new model) and bit 16 (invalidate): 21
            // for progress, 19 for the label, 25 for the colour. For example, property 49 sets bit
            // 4; 4 & 21 is nonzero while 4 & 19 and 4 & 25 are zero, so only the progress is
            // reapplied.
            if ((dirtyFlags & 21L) != 0L) {
                if (model != null) {
                    modelFirstProgressInt = model.getFirstSetting();
                }
            }
            if ((dirtyFlags & 19L) != 0L) {
                if (model != null) {
                    firstFontSize = model.getFirstRawValue();
                    modelFirstFontSizeInt_0 = firstFontSize;
                }
                fontSizeLabel = this.fontSizeText.getResources().getString(R.string.txt_font_size1);
                // The number is appended directly after the resource string, with no separator;
                // with a null model it is 0.
                textFontSize1StringModelF = fontSizeLabel + modelFirstFontSizeInt_0;
            }
            if ((dirtyFlags & 25L) != 0L) {
                if (model != null) {
                    modelFirstColorInt = model.getFirstComputedValue();
                }
            }
        }

        if ((dirtyFlags & 19L) != 0L) {
            TextViewBindingAdapter.setText(this.fontSizeText, textFontSize1StringModelF);
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 16L) != 0L) {
            // This runs before the progress update in the same pass, so the first setProgress is
            // clamped against this limit rather than the SeekBar's previous maximum.
            this.fontSizeSeekBar.setMax(WidgetPreferences.getBaseLimit());
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.fontSizeSeekBar, null, null, null, this.mProgressListener);
            this.previewImage.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 21L) != 0L) {
            SeekBarBindingAdapter.setProgress(this.fontSizeSeekBar, modelFirstProgressInt);
        }
        if ((dirtyFlags & 25L) != 0L) {
            // The colour int becomes a new drawable whenever bit 1, 8 or 16 is set; a null model
            // gives colour 0.
            ImageViewBindingAdapter.setImageDrawable(this.previewImage, Converters.convertColorToDrawable(modelFirstColorInt));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    private FirstFontSizeBinding(DataBindingComponent component,
                                 View rootView,
                                 Object[] bindings) {
        super(component, rootView, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fontSizeText = (TextView) bindings[1];
        this.fontSizeText.setTag(null);
        this.fontSizeSeekBar = (SeekBar) bindings[2];
        this.fontSizeSeekBar.setTag(null);
        this.previewImage = (ShapeableImageView) bindings[3];
        this.previewImage.setTag(null);
        setRootTag(rootView);
        // The source id does not matter here, since onClick ignores it.
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    private InverseBindingListener mProgressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the progress from the view and writes it to the model current at event time;
            // nothing is written when no model is set.
            int firstFontSizeInt = FirstFontSizeBinding.this.fontSizeSeekBar.getProgress();
            EditableSetting target = model;
            if (target != null) {
                target.setFirstSetting(firstFontSizeInt);
            }
        }
    };
}
