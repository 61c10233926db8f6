/*
 * Binds a second font-size row to the second setting of an EditableSetting, observed as local
 * field 0. Property ids 0, 40, 50 and 16 become dirty bits 1, 2, 4 and 8. executeBindings uses
 * those bits to refresh the label from the raw value, the progress from getSecondSetting and the
 * preview colour from the computed value. Seek bar moves are written back through
 * mProgressListener with setSecondSetting, and tapping the preview asks the model for picker 2.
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

public class SecondFontSizeBinding extends SeekBarBindingBaseAlt implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final SeekBar fontSizeSeekBar;
    private final View.OnClickListener mCallback;
    private final LinearLayout rootLayout;
    private final TextView fontSizeText;
    private final ShapeableImageView previewImage;
    /**
     * Starts fully set; invalidateAll narrows it to bit 16, which every refresh mask in
     * executeBindings includes.
     */
    private long dirtyFlags = -1L;

    public SecondFontSizeBinding(DataBindingComponent component, View rootView) {
        // Four mapped slots with no id table: root, label, seek bar and preview, in that order.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, sIncludes, sViewsWithIds));
    }

    // maps a changed property id of the model to its dirty bit
    private boolean onChangeModel(EditableSetting model, int fieldId) {
        // Any id other than the four listed returns false and leaves dirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 40) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 50) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 16) {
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
        // Registers the new model as local field 0 in place of the old one, so onFieldChange hears
        // only from the model now stored.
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
            // Nothing happens while no model is set.
            model.showIntPicker(2);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String fontSizeLabel;
        int modelSecondColorInt = 0;
        EditableSetting model;
        String textFontSize2StringModelS = null;
        int modelSecondProgressInt = 0;
        int modelSecondFontSizeInt = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        model = this.model;
        // Values are gathered here and applied afterwards in a different order. Reads go label,
        // colour, progress; view updates go label, setup, progress, colour. For example, property
        // 16 sets bit 8, so only 8 & 25 is nonzero and only getSecondComputedValue is read.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 19L) != 0L) {
                if (model != null) {
                    modelSecondFontSizeInt = model.getSecondRawValue();
                }
                fontSizeLabel = this.fontSizeText.getResources().getString(R.string.txt_font_size2);
                // With no model the label ends in 0, the initial value of modelSecondFontSizeInt.
                textFontSize2StringModelS = fontSizeLabel + modelSecondFontSizeInt;
            }
            if ((dirtyFlags & 25L) != 0L) {
                if (model != null) {
                    modelSecondColorInt = model.getSecondComputedValue();
                }
            }
            if ((dirtyFlags & 21L) != 0L) {
                if (model != null) {
                    modelSecondProgressInt = model.getSecondSetting();
                }
            }
        }

        if ((dirtyFlags & 19L) != 0L) {
            TextViewBindingAdapter.setText(this.fontSizeText, textFontSize2StringModelS);
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 16L) != 0L) {
            // The extended limit is applied once per invalidation and before setProgress, so the
            // progress is checked against this maximum rather than the view's earlier one.
            this.fontSizeSeekBar.setMax(WidgetPreferences.getExtendedLimit());
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.fontSizeSeekBar, null, null, null, this.mProgressListener);
            this.previewImage.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 21L) != 0L) {
            SeekBarBindingAdapter.setProgress(this.fontSizeSeekBar, modelSecondProgressInt);
        }
        if ((dirtyFlags & 25L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.previewImage, Converters.convertColorToDrawable(modelSecondColorInt));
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

    private SecondFontSizeBinding(DataBindingComponent component,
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
        // Source id 1 is passed, but onClick ignores it and always selects size 2.
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Created during field initialization, before the constructor body calls invalidateAll, so it
     * is ready when the setup pass installs it.
     */
    private InverseBindingListener mProgressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is captured at event time; with a null model the change is dropped.
            int secondFontSizeInt = SecondFontSizeBinding.this.fontSizeSeekBar.getProgress();
            EditableSetting target = model;
            if (target != null) {
                target.setSecondSetting(secondFontSizeInt);
            }
        }
    };
}
