/*
 * Binds a settings screen to a CheckBoxSettingViewModel and a DateTimePickerHelper. It owns a few
 * direct views and eleven child bindings made from included layouts, and forwards the model and
 * handler to those children. Each observed property maps to one dirty bit. executeBindings reads
 * only the getters behind the pending bits, updates the matching views, pushes values to the
 * children and then runs the children in the same pass. Two checkboxes write back to the model
 * through inverse listeners, and clicks on the alpha and content layouts open the duration picker.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.ui4.ItemHeaderBinding;
import app.ui.views.DateTimePickerHelper;
import app.ui.views.ViewUtils;
import app.ui.views.VisibilityUtils;
import callback.ClickHandler;
import ru.ixmevia.lineyka.R;
import app.settings.CheckBoxSettingViewModel;
import app.settings.EditableSetting;

public class SettingsBinding extends SettingsBaseBinding implements ClickHandler.ClickCallback  {

    /**
     * Tells mapBindings which included layouts sit inside which parent slot, and which slot each
     * child binding takes.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // The size 29 matches the slot count passed to mapBindings, which means indices 0 to 28.
        includedLayouts = new IncludedLayouts(29);
        // Includes inside the view at slot 2 (bodyLayout) take slots 17 to 21 and 23 to 27, in the
        // order of the names. Slot 22 is left for the include under slot 5.
        includedLayouts.setIncludes(2,
                new String[] {"include_line1", "include_date", "include_prolong", "include_stoptime", "include_set_notify_ongoing", "include_useindicator", "include_widget_alpha", "include_settings_line1", "include_settings_line2", "include_settings_line3"},
                new int[] {17, 18, 19, 20, 21, 23, 24, 25, 26, 27},
                new int[] {R.layout.include_line1,
                        R.layout.include_date,
                        R.layout.include_prolong,
                        R.layout.include_stoptime,
                        R.layout.include_set_notify_ongoing,
                        R.layout.include_useindicator,
                        R.layout.include_widget_alpha,
                        R.layout.include_settings_line1,
                        R.layout.include_settings_line2,
                        R.layout.include_settings_line3});
        // The single include inside slot 5 (alphaLayout) takes slot 22, which becomes
        // bgWidgetBinding.
        includedLayouts.setIncludes(5,
                new String[] {"include_bg_widget_c"},
                new int[] {22},
                new int[] {R.layout.include_bg_widget_c});
        // Maps a view id to a slot: ll_lines lands in slot 28, which the constructor passes to the
        // base class as a LinearLayout.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.ll_lines, 28);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    /**
     * This binding is made from slot 16 only when that view exists. It is not a contained binding,
     * so invalidateAll, executeBindings and hasPendingBindings here never touch it.
     */
    @Nullable
    private final BannerAdBinding lineOneBinding;
    @NonNull
    private final TextView labelOne;
    @NonNull
    private final TextView labelTwo;
    @NonNull
    private final LinearLayout bodyLayout;
    /**
     * Like lineOneBinding, this comes from slot 15 only when present and is left out of
     * invalidation, execution and pending checks.
     */
    @Nullable
    private final ItemHeaderBinding colorPickerBinding;
    /**
     * The child bindings in slots 17 to 27 are cast from the mapBindings results. Each one is
     * invalidated, executed and checked together with this binding.
     */
    @NonNull
    private final SeekBarBindingBaseAlt stopTimeBinding;
    @NonNull
    private final SeekBarBindingBaseSecond notifyBinding;
    @NonNull
    private final InputBaseBinding line1Binding;
    @NonNull
    private final DateBinding dateBinding;
    @NonNull
    private final ChoiceBinding prolongBinding;
    @NonNull
    private final TimeRangeBaseBinding settingsLine1Binding;
    @NonNull
    private final CheckBoxBindingBase settingsLine2Binding;
    @NonNull
    private final InfoBinding useIndicatorBinding;
    @NonNull
    private final AlphaWidgetBinding settingsLine3Binding;
    @NonNull
    private final SeekBarBindingBase widgetAlphaBinding;
    /**
     * notifyCheckBox shows isFlagEnabled and repeatCheckBox shows isRepeat, and both write back
     * through the inverse listeners at the end of the class.
     */
    @NonNull
    private final CheckBox notifyCheckBox;
    @NonNull
    private final CheckBox repeatCheckBox;
    @NonNull
    private final RelativeLayout alphaLayout;
    @NonNull
    private final BgWidgetBinding bgWidgetBinding;
    @NonNull
    private final TextView stopTimeLabel;
    @NonNull
    private final TextView startTimeLabel;
    @NonNull
    private final TextView endTimeLabel;
    // click handler
    private final View.OnClickListener lineClickListener;
    private final View.OnClickListener alphaClickListener;

    /**
     * All bits are set until invalidateAll narrows the value to 0x20000 at the end of the
     * constructor.
     */
    private long dirtyFlags = -1;

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 29 slots, holding direct views, included child bindings and the id-mapped
        // ll_lines view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, sparseViewIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots. Slot 0 is the model from setModel. Slot 1 is registered
        // again in executeBindings whenever bit 0x1 or 0x2 is pending. Slots 0, 11, 6, 28 and 12
        // are handed to the base class.
        super(bindingComponent, root, 2
                , (CoordinatorLayout)bindings[0]
                , (ShapeableImageView)bindings[11]
                , (ShapeableImageView)bindings[6]
                , (LinearLayout)bindings[28]
                , (TextView)bindings[12]
        );
        // The base class stores these views, and their tags are cleared here in the same way as
        // the direct views below.
        this.coordinatorLayout.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (LinearLayout)bindings[1];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout)bindings[10];
        this.contentLayout.setTag(null);
        // Slot 16 may be null, so the child binding is created only when the view is present.
        Object linkedOne = bindings[16];
        if (linkedOne != null) {
            this.lineOneBinding = BannerAdBinding.bind((View) linkedOne);
        } else {
            this.lineOneBinding = null;
        }
        this.labelOne = (TextView)bindings[13];
        this.labelOne.setTag(null);

        this.labelTwo = (TextView)bindings[14];
        this.labelTwo.setTag(null);

        this.bodyLayout = (LinearLayout)bindings[2];
        this.bodyLayout.setTag(null);
        Object colorPicker = bindings[15];
        if (colorPicker != null) {
            this.colorPickerBinding = ItemHeaderBinding.bind((View) colorPicker);
        } else {
            this.colorPickerBinding = null;
        }
        this.stopTimeBinding = (SeekBarBindingBaseAlt) bindings[26];
        // Makes this binding the container of the child. A rebind that the child requests is then
        // scheduled through this binding, which runs the child from executeBindings.
        setContainedBinding(this.stopTimeBinding);
        this.notifyBinding = (SeekBarBindingBaseSecond) bindings[27];
        setContainedBinding(this.notifyBinding);
        this.line1Binding = (InputBaseBinding) bindings[17];
        setContainedBinding(this.line1Binding);
        this.dateBinding = (DateBinding) bindings[18];
        setContainedBinding(this.dateBinding);
        this.prolongBinding = (ChoiceBinding) bindings[19];
        setContainedBinding(this.prolongBinding);
        this.settingsLine1Binding = (TimeRangeBaseBinding) bindings[20];
        setContainedBinding(this.settingsLine1Binding);
        this.settingsLine2Binding = (CheckBoxBindingBase) bindings[21];
        setContainedBinding(this.settingsLine2Binding);
        this.useIndicatorBinding = (InfoBinding) bindings[23];
        setContainedBinding(this.useIndicatorBinding);
        this.settingsLine3Binding = (AlphaWidgetBinding) bindings[24];
        setContainedBinding(this.settingsLine3Binding);
        this.widgetAlphaBinding = (SeekBarBindingBase) bindings[25];
        setContainedBinding(this.widgetAlphaBinding);
        this.notifyCheckBox = (CheckBox)bindings[3];
        this.notifyCheckBox.setTag(null);

        this.repeatCheckBox = (CheckBox)bindings[4];
        this.repeatCheckBox.setTag(null);

        this.alphaLayout = (RelativeLayout)bindings[5];
        this.alphaLayout.setTag(null);

        this.bgWidgetBinding = (BgWidgetBinding) bindings[22];
        setContainedBinding(this.bgWidgetBinding);
        this.stopTimeLabel = (TextView)bindings[7];
        this.stopTimeLabel.setTag(null);

        this.startTimeLabel = (TextView)bindings[8];
        this.startTimeLabel.setTag(null);

        this.endTimeLabel = (TextView)bindings[9];
        this.endTimeLabel.setTag(null);

        // titleView comes from the base class, and its tag is cleared like the others.
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.lineClickListener = new ClickHandler(this, 2);
        this.alphaClickListener = new ClickHandler(this, 1);
        // Full invalidation gives the first pass bit 0x20000, which sets every value and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20000 is in every mask of executeBindings. One bit therefore forces every view
            // update, every push to the children and the listener attachment.
            dirtyFlags = 0x20000L;
        }
        // The children are invalidated too, because their dirty bits are kept separately.
        // lineOneBinding and colorPickerBinding are not in this list.
        line1Binding.invalidateAll();
        dateBinding.invalidateAll();
        prolongBinding.invalidateAll();
        settingsLine1Binding.invalidateAll();
        settingsLine2Binding.invalidateAll();
        bgWidgetBinding.invalidateAll();
        useIndicatorBinding.invalidateAll();
        settingsLine3Binding.invalidateAll();
        widgetAlphaBinding.invalidateAll();
        stopTimeBinding.invalidateAll();
        notifyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the view model set through setModel, and slot 1 carries the object
        // registered in executeBindings. Each slot maps property ids to bits in its own way.
        switch (localFieldId) {
            case 0 :
                return onTimerChange((CheckBoxSettingViewModel) object, fieldId);
            case 1 :
                return onModelChange((EditableSetting) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to one bit from 0x1 to 0x10000: id 0 to 0x1, 4 to 0x8, 9 to 0x10, 44
     * to 0x20, and so on upward. Bits 0x2 and 0x4 belong to slot 1 and the handler. For example,
     * id 44 sets 0x20, which only mask 0x20021 catches, so only the visibility of contentLayout
     * and alphaLayout changes.
     */
    private boolean onTimerChange(CheckBoxSettingViewModel modelCheckBoxSettingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 reacts only to a whole-object change (id 0), which sets 0x2. The object is then
     * registered again and handed again to the children that take it.
     */
    private boolean onModelChange(EditableSetting modelEditableView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable DateTimePickerHelper Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x4 only matches mask 0x20004. A new handler is therefore passed to the date,
            // settingsLine1 and useIndicator children, and none of this binding's own views
            // change.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable CheckBoxSettingViewModel Model) {
        // Moves the slot 0 observer to the new model. Bit 0x1 is in every model-dependent mask, so
        // all views and children that depend on the model are refreshed.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    // ************** C L I C K A B L E
    // 1 : alphaLayout
    // 2 : contentLayout

    @Override
    public final void onClick(int _sourceViewId, View callbackArg_0) {
        // Both ids open the duration picker, and with no model set the click is ignored.
        switch(_sourceViewId) {
            case 1: {
                EditableSetting item = model;
                if (item != null) {
                    item.showDurationPicker();
                }
                break;
            }
            case 2: {
                EditableSetting item = model;
                if (item != null) {
                    item.showDurationPicker();
                }
                break;
            }
        }
    }

    // ************** B I N D I N G S

    @Override
    protected void executeBindings() {

        long _dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so bits set during this pass schedule
        // another pass.
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // The fields are copied to locals once, so the whole pass uses one consistent handler and
        // model.
        DateTimePickerHelper handler = this.handler;
        CheckBoxSettingViewModel model = this.model;
        boolean modelContentVisible;
        boolean modelAlphaVisible;
        int modelFirstTextColor;
        int modelFirstTextStyle;
        boolean modelSecondImageVisible;
        boolean modelEnd;
        int modelImageStroke;
        int modelImageColor;
        int modelCornerRadius;
        int modelImageBackground;
        boolean modelRepeat;
        int modelThirdTextStyle;
        int modelThirdTextColor;
        CheckBoxSettingViewModel modelRegistered;
        int modelSecondTextStyle;
        int modelSecondTextColor;

        // Mask 0x3fffb is every bit except the handler bit 0x4. When none of those bits is
        // pending, every derived value stays at its default and no getter runs.
        if ((_dirtyFlags & 0x3fffbL) != 0) {
            // Each getter pair is read only when its bits are pending and a model is set.
            // Otherwise the values stay 0, and the views receive 0 when their mask matches. For
            // example, property 16 sets 0x4000, so only this pair is read and only labelOne and
            // startTimeLabel are restyled.
            if ((_dirtyFlags & 0x26001L) != 0 && model != null) {
                modelFirstTextColor = model.getSecondComputedValue();
                modelFirstTextStyle = model.getSecondRawValue();
            } else {
                modelFirstTextColor = 0;
                modelFirstTextStyle = 0;
            }
            if ((_dirtyFlags & 0x21801L) != 0 && model != null) {
                modelSecondTextColor = model.getFirstComputedValue();
                modelSecondTextStyle = model.getFirstRawValue();
            } else {
                modelSecondTextColor = 0;
                modelSecondTextStyle = 0;
            }
            // The image inputs come from properties 14, 54, 19 and 60 (bits 0x80, 0x100, 0x200 and
            // 0x400), or from a new model or a full rebind. Both images use the same values.
            long imageFlags = _dirtyFlags & 0x20781L;
            if (imageFlags != 0) {
                boolean modelRounded;
                if (model != null) {
                    modelImageStroke = model.getVolume();
                    modelImageColor = model.getDurationValue();
                    modelImageBackground = model.getPrimaryMode();
                    modelRounded = model.isStartAllowed();
                } else {
                    modelImageStroke = 0;
                    modelImageColor = 0;
                    modelImageBackground = 0;
                    modelRounded = false;
                }
                if (imageFlags != 0) {
                    _dirtyFlags |= modelRounded ? 0x80000L : 0x40000L;
                }
                // read model.isStartAllowed() ? 30 : 0
                if (modelRounded) {
                    modelCornerRadius = 30;
                } else {
                    modelCornerRadius = 0;
                }
            } else {
                modelImageStroke = 0;
                modelImageColor = 0;
                modelCornerRadius = 0;
                modelImageBackground = 0;
            }
            if ((_dirtyFlags & 0x20011L) != 0 && model != null) {
                modelRepeat = model.isRepeat();
            } else {
                modelRepeat = false;
            }
            if ((_dirtyFlags & 0x38001L) != 0 && model != null) {
                modelThirdTextColor = model.getThirdComputedValue();
                modelThirdTextStyle = model.getThirdRawValue();
            } else {
                modelThirdTextColor = 0;
                modelThirdTextStyle = 0;
            }
            if ((_dirtyFlags & 0x20021L) != 0) {
                if (model != null) {
                    modelContentVisible = model.isLinkedToProfile();
                } else {
                    modelContentVisible = false;
                }
                // alphaLayout is shown exactly when contentLayout is hidden. With a null model,
                // content is false and alpha is true.
                modelAlphaVisible = !modelContentVisible;
            } else {
                modelContentVisible = false;
                modelAlphaVisible = false;
            }
            // Slot 1 is registered again to the current model, or unregistered with null, whenever
            // the model is replaced or slot 1 reports a whole change. The same object is then
            // handed to seven children below.
            if ((_dirtyFlags & 0x20003L) != 0) {
                if (model != null) {
                    modelRegistered = model;
                } else {
                    modelRegistered = null;
                }
                updateRegistration(1, modelRegistered);
            } else {
                modelRegistered = null;
            }
            if ((_dirtyFlags & 0x20041L) != 0 && model != null) {
                modelSecondImageVisible = model.isActiveAndNotOverridden();
            } else {
                modelSecondImageVisible = false;
            }
            if ((_dirtyFlags & 0x20009L) != 0 && model != null) {
                modelEnd = model.isFlagEnabled();
            } else {
                modelEnd = false;
            }
        } else {
            modelRegistered = null;
            modelImageBackground = 0;
            modelImageStroke = 0;
            modelImageColor = 0;
            modelFirstTextStyle = 0;
            modelFirstTextColor = 0;
            modelCornerRadius = 0;
            modelContentVisible = false;
            modelAlphaVisible = false;
            modelSecondImageVisible = false;
            modelThirdTextStyle = 0;
            modelThirdTextColor = 0;
            modelEnd = false;
            modelRepeat = false;
            modelSecondTextStyle = 0;
            modelSecondTextColor = 0;
        }
        if ((_dirtyFlags & 0x20781L) != 0) {
            // Both images get identical parameters from the same getters.
            ViewUtils.setGeneratedImage(this.firstImage, modelImageColor, modelImageBackground, modelImageStroke, modelCornerRadius);
            ViewUtils.setGeneratedImage(this.secondImage, modelImageColor, modelImageBackground, modelImageStroke, modelCornerRadius);
        }
        if ((_dirtyFlags & 0x20041L) != 0) {
            this.secondImage.setVisibility(VisibilityUtils.toVisibility(modelSecondImageVisible));
        }
        if ((_dirtyFlags & 0x20021L) != 0) {
            this.contentLayout.setVisibility(VisibilityUtils.toVisibility(modelContentVisible));
            this.alphaLayout.setVisibility(VisibilityUtils.toVisibility(modelAlphaVisible));
        }
        if ((_dirtyFlags & 0x20000L) != 0) {
            // Click and checkbox listeners are attached only on a full rebind and are kept across
            // later partial passes.
            this.contentLayout.setOnClickListener(this.lineClickListener);
            CompoundButtonBindingAdapter.setListeners(this.notifyCheckBox, null, notifyCheckBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.repeatCheckBox, null, repeatCheckBoxandroidCheckedAttrChanged);
            this.alphaLayout.setOnClickListener(this.alphaClickListener);
        }
        if ((_dirtyFlags & 0x26001L) != 0) {
            ViewUtils.setTextStyle(this.labelOne, modelFirstTextStyle, modelFirstTextColor);
            ViewUtils.setTextStyle(this.startTimeLabel, modelFirstTextStyle, modelFirstTextColor);
        }
        if ((_dirtyFlags & 0x38001L) != 0) {
            ViewUtils.setTextStyle(this.labelTwo, modelThirdTextStyle, modelThirdTextColor);
            ViewUtils.setTextStyle(this.endTimeLabel, modelThirdTextStyle, modelThirdTextColor);
        }
        // Seven children take the object registered in slot 1. The other model-based children
        // below get this.model directly, under mask 0x20001.
        if ((_dirtyFlags & 0x20003L) != 0) {
            this.stopTimeBinding.setModel(modelRegistered);
            this.notifyBinding.setModel(modelRegistered);
            this.line1Binding.setModel(modelRegistered);
            this.dateBinding.setModel(modelRegistered);
            this.settingsLine3Binding.setModel(modelRegistered);
            this.widgetAlphaBinding.setModel(modelRegistered);
            this.bgWidgetBinding.setModel(modelRegistered);
        }
        if ((_dirtyFlags & 0x20004L) != 0) {
            // The handler reaches three children, each through its own setter.
            this.dateBinding.setHandler(handler);
            this.settingsLine1Binding.setListener(handler);
            this.useIndicatorBinding.setInfoViewModel(handler);
        }
        if ((_dirtyFlags & 0x20001L) != 0) {
            this.prolongBinding.setSettings(model);
            this.settingsLine1Binding.setItem(model);
            this.settingsLine2Binding.setModel(model);
            this.useIndicatorBinding.setInfoPresenter(model);
        }
        if ((_dirtyFlags & 0x20009L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only changes the box when the state differs.
            // Pushing back the value that the inverse listener just wrote therefore does not fire
            // the listener again.
            CompoundButtonBindingAdapter.setChecked(this.notifyCheckBox, modelEnd);
        }
        if ((_dirtyFlags & 0x20011L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.repeatCheckBox, modelRepeat);
        }
        if ((_dirtyFlags & 0x21801L) != 0) {
            ViewUtils.setTextStyle(this.stopTimeLabel, modelSecondTextStyle, modelSecondTextColor);
            ViewUtils.setTextStyle(this.titleView, modelSecondTextStyle, modelSecondTextColor);
        }
        // The children run after the values above have been pushed. Each child then renders the
        // new model and handler in this same pass rather than waiting for its own scheduled
        // rebind.
        ViewDataBinding.executeBindingsOn(line1Binding);
        ViewDataBinding.executeBindingsOn(dateBinding);
        ViewDataBinding.executeBindingsOn(prolongBinding);
        ViewDataBinding.executeBindingsOn(settingsLine1Binding);
        ViewDataBinding.executeBindingsOn(settingsLine2Binding);
        ViewDataBinding.executeBindingsOn(bgWidgetBinding);
        ViewDataBinding.executeBindingsOn(useIndicatorBinding);
        ViewDataBinding.executeBindingsOn(settingsLine3Binding);
        ViewDataBinding.executeBindingsOn(widgetAlphaBinding);
        ViewDataBinding.executeBindingsOn(stopTimeBinding);
        ViewDataBinding.executeBindingsOn(notifyBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock. The children are then asked one by
        // one outside the lock, and the first one with pending work ends the search.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (line1Binding.hasPendingBindings()) {
            return true;
        }
        if (dateBinding.hasPendingBindings()) {
            return true;
        }
        if (prolongBinding.hasPendingBindings()) {
            return true;
        }
        if (settingsLine1Binding.hasPendingBindings()) {
            return true;
        }
        if (settingsLine2Binding.hasPendingBindings()) {
            return true;
        }
        if (bgWidgetBinding.hasPendingBindings()) {
            return true;
        }
        if (useIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (settingsLine3Binding.hasPendingBindings()) {
            return true;
        }
        if (widgetAlphaBinding.hasPendingBindings()) {
            return true;
        }
        if (stopTimeBinding.hasPendingBindings()) {
            return true;
        }
        if (notifyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // callback impls
    private InverseBindingListener notifyCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Fires when notifyCheckBox changes its checked state, once executeBindings has attached
        // it. It writes the new state through setEnabledFlag and does nothing while no model is
        // set.
        @Override
        public void onChange() {
            // Inverse of EditableSetting.isFlagEnabled()
            boolean callbackArg_0 = notifyCheckBox.isChecked();
            // localize variables for thread safety
            EditableSetting target = model;

            if (target != null) {
                target.setEnabledFlag(callbackArg_0);
            }
        }
    };
    /**
     * Field initializers like this one run before the constructor body, so the listener already
     * exists when the first pass attaches it. Changes go to setRepeat and are skipped while no
     * model is set.
     */
    private InverseBindingListener repeatCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CheckBoxSettingViewModel.isRepeat()
            boolean callbackArg_0 = repeatCheckBox.isChecked();
            // localize variables for thread safety
            CheckBoxSettingViewModel target = model;

            if (target != null) {
                target.setRepeat(callbackArg_0);
            }
        }
    };
}
