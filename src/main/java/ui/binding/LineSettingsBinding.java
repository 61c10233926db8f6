/*
 * Binds a settings screen, its views and thirteen contained child bindings, to one
 * CheckBoxSettingViewModel and an optional DateTimePickerHelper. setModel, setHandler and change
 * notices from the observed model set bits in mDirtyFlags. executeBindings snapshots those bits
 * and reads only the model values whose masks are hit; it then styles texts, sets images,
 * visibility and checkbox states, pushes the model and handler into the children, and runs each
 * child's own bindings. The same model is observed twice, as local field 0 and as field 1, and two
 * checkboxes and two clickable layouts write back to it.
 */
package ui.binding;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

public class LineSettingsBinding extends WidgetBaseBinding implements ClickHandler.ClickCallback {
    /**
     * Slot 2 (dateLayout) hosts twelve included layouts whose bindings land in slots 19 to 31,
     * skipping 25. Slot 5 (alphaLayout) hosts the one layout bound into slot 25. The names, slot
     * numbers and layout ids must stay aligned with the casts in the constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only ll_lines is found by id rather than by binding tag; it lands in slot 32 and is handed
     * to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout line1Layout;
    private final android.widget.TextView line1Text;
    private final android.widget.RelativeLayout prolongLayout;
    private final ui.binding.BannerAdBinding bannerAdBinding;
    private final android.widget.TextView startTimeText;
    private final android.widget.TextView stopTimeText;
    private final android.widget.LinearLayout dateLayout;
    private final app.ui4.ItemHeaderBinding headerBinding;
    private final ui.binding.SeekBarBindingBase settingsLine1Binding;
    private final ui.binding.SeekBarBindingBaseAlt settingsLine2Binding;
    private final ui.binding.SeekBarBindingBaseSecond settingsLine3Binding;
    private final ui.binding.SeekBarBaseBinding settingsLine4Binding;
    private final ui.binding.InputBaseBinding line1Binding;
    private final ui.binding.SettingsItemBinding line2Binding;
    private final ui.binding.DateBinding dateBinding;
    private final ui.binding.ChoiceBinding prolongBinding;
    private final ui.binding.TimeRangeBaseBinding stopTimeBinding;
    private final ui.binding.CheckBoxBindingBase notifyOngoingBinding;
    private final ui.binding.InfoBinding useIndicatorBinding;
    private final ui.binding.AlphaWidgetBinding widgetAlphaBinding;
    /**
     * Two-way path for notifyOngoingCheck: a user toggle reads isChecked and stores it with
     * setEnabledFlag on the current model, or drops it when no model is set.
     */
    private androidx.databinding.InverseBindingListener notifyOngoingCheckandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean _fallback = notifyOngoingCheck.isChecked();
            // model is typed as CheckBoxSettingViewModel, so this assignment compiles only
            // because it is also an EditableSetting.
            app.settings.EditableSetting data = LineSettingsBinding.this.model;
                    if ((data) != null) {
                        data.setEnabledFlag(_fallback);
                    }
        }
    };
    private final android.widget.CheckBox notifyOngoingCheck;
    /**
     * Two-way path for useIndicatorCheck: the toggle goes to setRepeat, the same value
     * executeBindings reads back through isRepeat under bit 0x10.
     */
    private androidx.databinding.InverseBindingListener useIndicatorCheckandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean _fallback = useIndicatorCheck.isChecked();
            app.settings.CheckBoxSettingViewModel model = LineSettingsBinding.this.model;
                    if ((model) != null) {
                        model.setRepeat(_fallback);
                    }
        }
    };
    private final android.widget.CheckBox useIndicatorCheck;
    private final android.widget.RelativeLayout alphaLayout;
    private final ui.binding.BgWidgetBinding bgWidgetBinding;
    private final android.widget.TextView dateText;
    private final android.widget.TextView prolongText;
    private final android.widget.TextView widgetAlphaText;
    private final android.view.View.OnClickListener alphaClickListener;
    private final android.view.View.OnClickListener prolongClickListener;
    /**
     * Bit map: 0x1 means the model was set or wholly changed, 0x2 means the model changed as local
     * field 1, and 0x4 means the handler was set. 0x8 to 0x40000 each stand for one observed model
     * field id, and 0x80000 is a full invalidation. The field starts with every bit set until the
     * constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1;

    static {
        // 33 slots: 0 to 18 for views of this layout, 19 to 31 for included bindings and 32 for
        // ll_lines. This count must match the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(2
            , new String[] {"include_line1", "include_line2", "include_date", "include_prolong", "include_stoptime", "include_set_notify_ongoing", "include_useindicator", "include_widget_alpha", "include_settings_line1", "include_settings_line2", "include_settings_line3", "include_settings_line4"}
            , new int[] {19, 20, 21, 22, 23, 24, 26, 27, 28, 29, 30, 31}
            , new int[] {ru.ixmevia.lineyka.R.layout.include_line1, ru.ixmevia.lineyka.R.layout.include_line2, ru.ixmevia.lineyka.R.layout.include_date, ru.ixmevia.lineyka.R.layout.include_prolong, ru.ixmevia.lineyka.R.layout.include_stoptime, ru.ixmevia.lineyka.R.layout.include_set_notify_ongoing, ru.ixmevia.lineyka.R.layout.include_useindicator, ru.ixmevia.lineyka.R.layout.include_widget_alpha, ru.ixmevia.lineyka.R.layout.include_settings_line1, ru.ixmevia.lineyka.R.layout.include_settings_line2, ru.ixmevia.lineyka.R.layout.include_settings_line3, ru.ixmevia.lineyka.R.layout.include_settings_line4});
        sIncludes.setIncludes(5
            , new String[] {"include_bg_widget_c"}
            , new int[] {25}
            , new int[] {ru.ixmevia.lineyka.R.layout.include_bg_widget_c});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.ixmevia.lineyka.R.id.ll_lines, 32);
    }
    
    public LineSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LineSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two local fields are observed: 0 for the model as CheckBoxSettingViewModel and 1 for the
        // same object as EditableSetting. Slots 0, 12, 6, 32, 13 and 16 become the root layout,
        // both images, the ll_lines container and the two labels held by the base class.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // setTag(null) clears the marker tags that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.line1Layout = (android.widget.LinearLayout) bindings[1];
        this.line1Layout.setTag(null);
        this.line1Text = (android.widget.TextView) bindings[10];
        this.line1Text.setTag(null);
        this.prolongLayout = (android.widget.RelativeLayout) bindings[11];
        this.prolongLayout.setTag(null);
        // bannerAdBinding and headerBinding are bound straight from their views and stay null when
        // their slot is empty. They are not contained bindings, so invalidateAll,
        // hasPendingBindings and executeBindings never touch them.
        this.bannerAdBinding = bindings[18] != null ? ui.binding.BannerAdBinding.bind((android.view.View) bindings[18]) : null;
        this.startTimeText = (android.widget.TextView) bindings[14];
        this.startTimeText.setTag(null);
        this.stopTimeText = (android.widget.TextView) bindings[15];
        this.stopTimeText.setTag(null);
        this.dateLayout = (android.widget.LinearLayout) bindings[2];
        this.dateLayout.setTag(null);
        this.headerBinding = bindings[17] != null ? app.ui4.ItemHeaderBinding.bind((android.view.View) bindings[17]) : null;
        // Included bindings come already created from mapBindings, so they are only cast here.
        // setContainedBinding makes this binding their parent, so their rebinds are driven from
        // here.
        this.settingsLine1Binding = (ui.binding.SeekBarBindingBase) bindings[28];
        this.setContainedBinding(this.settingsLine1Binding);
        this.settingsLine2Binding = (ui.binding.SeekBarBindingBaseAlt) bindings[29];
        this.setContainedBinding(this.settingsLine2Binding);
        this.settingsLine3Binding = (ui.binding.SeekBarBindingBaseSecond) bindings[30];
        this.setContainedBinding(this.settingsLine3Binding);
        this.settingsLine4Binding = (ui.binding.SeekBarBaseBinding) bindings[31];
        this.setContainedBinding(this.settingsLine4Binding);
        this.line1Binding = (ui.binding.InputBaseBinding) bindings[19];
        this.setContainedBinding(this.line1Binding);
        this.line2Binding = (ui.binding.SettingsItemBinding) bindings[20];
        this.setContainedBinding(this.line2Binding);
        this.dateBinding = (ui.binding.DateBinding) bindings[21];
        this.setContainedBinding(this.dateBinding);
        this.prolongBinding = (ui.binding.ChoiceBinding) bindings[22];
        this.setContainedBinding(this.prolongBinding);
        this.stopTimeBinding = (ui.binding.TimeRangeBaseBinding) bindings[23];
        this.setContainedBinding(this.stopTimeBinding);
        this.notifyOngoingBinding = (ui.binding.CheckBoxBindingBase) bindings[24];
        this.setContainedBinding(this.notifyOngoingBinding);
        this.useIndicatorBinding = (ui.binding.InfoBinding) bindings[26];
        this.setContainedBinding(this.useIndicatorBinding);
        this.widgetAlphaBinding = (ui.binding.AlphaWidgetBinding) bindings[27];
        this.setContainedBinding(this.widgetAlphaBinding);
        this.notifyOngoingCheck = (android.widget.CheckBox) bindings[3];
        this.notifyOngoingCheck.setTag(null);
        this.useIndicatorCheck = (android.widget.CheckBox) bindings[4];
        this.useIndicatorCheck.setTag(null);
        this.alphaLayout = (android.widget.RelativeLayout) bindings[5];
        this.alphaLayout.setTag(null);
        this.bgWidgetBinding = (ui.binding.BgWidgetBinding) bindings[25];
        this.setContainedBinding(this.bgWidgetBinding);
        this.dateText = (android.widget.TextView) bindings[7];
        this.dateText.setTag(null);
        this.prolongText = (android.widget.TextView) bindings[8];
        this.prolongText.setTag(null);
        this.widgetAlphaText = (android.widget.TextView) bindings[9];
        this.widgetAlphaText.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.setRootTag(root);
        // Source ids 1 and 2 are matched in onClick. A new listener needs a new
        // id and a case there.
        this.alphaClickListener = new callback.ClickHandler(this, 1);
        this.prolongClickListener = new callback.ClickHandler(this, 2);
        // invalidateAll replaces the -1 start value with 0x80000, which is part of every mask in
        // executeBindings, so the first pass takes every branch, including the one-time listener
        // setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Children are invalidated too, because their own flags decide what they redraw when
        // executeBindingsOn runs them at the end of the next pass.
        line1Binding.invalidateAll();
        line2Binding.invalidateAll();
        dateBinding.invalidateAll();
        prolongBinding.invalidateAll();
        stopTimeBinding.invalidateAll();
        notifyOngoingBinding.invalidateAll();
        bgWidgetBinding.invalidateAll();
        useIndicatorBinding.invalidateAll();
        widgetAlphaBinding.invalidateAll();
        settingsLine1Binding.invalidateAll();
        settingsLine2Binding.invalidateAll();
        settingsLine3Binding.invalidateAll();
        settingsLine4Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each child in the same order as executeBindings; the
        // first pending one ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (line1Binding.hasPendingBindings()) {
            return true;
        }
        if (line2Binding.hasPendingBindings()) {
            return true;
        }
        if (dateBinding.hasPendingBindings()) {
            return true;
        }
        if (prolongBinding.hasPendingBindings()) {
            return true;
        }
        if (stopTimeBinding.hasPendingBindings()) {
            return true;
        }
        if (notifyOngoingBinding.hasPendingBindings()) {
            return true;
        }
        if (bgWidgetBinding.hasPendingBindings()) {
            return true;
        }
        if (useIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (widgetAlphaBinding.hasPendingBindings()) {
            return true;
        }
        if (settingsLine1Binding.hasPendingBindings()) {
            return true;
        }
        if (settingsLine2Binding.hasPendingBindings()) {
            return true;
        }
        if (settingsLine3Binding.hasPendingBindings()) {
            return true;
        }
        if (settingsLine4Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered by setModel. Field 1 is the same object registered
        // in the 0x80003 branch of executeBindings. Any other local id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSettings((app.settings.CheckBoxSettingViewModel) object, fieldId);
            case 1 :
                return onChangeData((app.settings.EditableSetting) object, fieldId);
        }
        return false;
    }
    /**
     * Each observed field id gets its own bit for one output group. 4 is notifyOngoingCheck, 9 is
     * useIndicatorCheck, 44 is the two preview layouts and 62 is secondImage visibility. 14, 54,
     * 19 and 60 feed both images. 39 and 15 feed the first computed and raw values, 40 and 16 the
     * second, 41 and 17 the third, 42 and 18 the fourth. Id 0, a whole-object change, maps to 0x1
     * like setModel and so refreshes everything model-derived.
     */
    private boolean onChangeSettings(app.settings.CheckBoxSettingViewModel Settings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        else if (fieldId == 9) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        else if (fieldId == 44) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        else if (fieldId == 62) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        else if (fieldId == 14) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        else if (fieldId == 54) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        else if (fieldId == 19) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        else if (fieldId == 60) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        else if (fieldId == 39) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        else if (fieldId == 15) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        else if (fieldId == 40) {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        else if (fieldId == 16) {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
        }
        else if (fieldId == 41) {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
        }
        else if (fieldId == 17) {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
        }
        else if (fieldId == 42) {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
        }
        else if (fieldId == 18) {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Only a whole-object change seen through field 1 sets 0x2. That re-runs the registration step
     * and pushes the model into the children again; other field ids are ignored here.
     */
    private boolean onChangeData(app.settings.EditableSetting Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(app.ui.views.DateTimePickerHelper Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setModel(app.settings.CheckBoxSettingViewModel Model) {
        // Registering first makes field changes of the new model reach onFieldChange and stops
        // observing the previous one. Bit 0x1 is in every mask except the handler's 0x80004, so a
        // new model refreshes all model-derived views.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes arriving mid-pass
            // set bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.views.DateTimePickerHelper handler = this.handler;
        app.settings.CheckBoxSettingViewModel model = LineSettingsBinding.this.model;
        // With no model, these defaults (0, false, null) are what reach the view calls and
        // children below.
        int modelLine2Color = 0;
        int modelLine2Size = 0;
        int modelLine1Color = 0;
        int modelLine1Size = 0;
        int modelBackgroundStyle = 0;
        int modelBackgroundColor = 0;
        int modelBackgroundAlpha = 0;
        boolean modelRoundedCorners = false;
        int modelCornerRadius = 0;
        int modelLine4Color = 0;
        int modelLine4Size = 0;
        boolean modelUseIndicator = false;
        int modelLine3Color = 0;
        int modelLine3Size = 0;
        boolean modelExpandedPreview = false;
        boolean modelNotExpandedPreview = false;
        app.settings.CheckBoxSettingViewModel registeredModel = null;
        boolean modelPreviewImageVisible = false;
        boolean modelNotifyOngoing = false;

        // 0xffffb is every bit up to 0x80000 except 0x4, so a pass caused only by setHandler skips
        // reading the model.
        if ((dirtyFlags & 0xffffbL) != 0) {

                // Each block reads only when its own mask is hit. For example, a change to field
                // 40 sets 0x2000, which hits 0x86001 alone, so only the second computed and raw
                // values are read and applied.
                if ((dirtyFlags & 0x86001L) != 0) {
                        if (model != null) {
                            modelLine2Color = model.getSecondComputedValue();
                            modelLine2Size = model.getSecondRawValue();
                        }
                }
                if ((dirtyFlags & 0x81801L) != 0) {
                        if (model != null) {
                            modelLine1Color = model.getFirstComputedValue();
                            modelLine1Size = model.getFirstRawValue();
                        }
                }
                if ((dirtyFlags & 0x80781L) != 0) {

                        if (model != null) {
                            modelBackgroundStyle = model.getVolume();
                            modelBackgroundColor = model.getDurationValue();
                            modelBackgroundAlpha = model.getPrimaryMode();
                            modelRoundedCorners = model.isStartAllowed();
                        }
                        if ((dirtyFlags & 0x80781L) != 0) {
                            if(modelRoundedCorners) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }

                    // The radius is 30 when isStartAllowed returns true and 0 otherwise. Example:
                    // false gives 0, so both images are drawn with radius 0.
                    modelCornerRadius = ((modelRoundedCorners) ? (30) : (0));
                }
                if ((dirtyFlags & 0xe0001L) != 0) {
                        if (model != null) {
                            modelLine4Color = model.getFourthComputedValue();
                            modelLine4Size = model.getFourthRawValue();
                        }
                }
                if ((dirtyFlags & 0x80011L) != 0) {
                        if (model != null) {
                            modelUseIndicator = model.isRepeat();
                        }
                }
                if ((dirtyFlags & 0x98001L) != 0) {
                        if (model != null) {
                            modelLine3Color = model.getThirdComputedValue();
                            modelLine3Size = model.getThirdRawValue();
                        }
                }
                if ((dirtyFlags & 0x80021L) != 0) {

                        if (model != null) {
                            modelExpandedPreview = model.isLinkedToProfile();
                        }

                    // The two preview layouts are toggled as opposites: when isLinkedToProfile is
                    // true, prolongLayout gets the true visibility and alphaLayout the false one.
                    modelNotExpandedPreview = !modelExpandedPreview;
                }
                if ((dirtyFlags & 0x80003L) != 0) {

                        if (model != null) {
                            // registeredModel stays null when no model is set, and
                            // updateRegistration(1, null) then drops the field 1 observation.
                            registeredModel = model;
                        }
                        updateRegistration(1, registeredModel);
                }
                if ((dirtyFlags & 0x80041L) != 0) {

                        if (model != null) {
                            // Only secondImage visibility follows this value; firstImage
                            // visibility is never set here.
                            modelPreviewImageVisible = model.isActiveAndNotOverridden();
                        }
                }
                if ((dirtyFlags & 0x80009L) != 0) {

                        if (model != null) {
                            modelNotifyOngoing = model.isFlagEnabled();
                        }
                }
        }
        if ((dirtyFlags & 0x80781L) != 0) {

            // firstImage and secondImage always receive the same four values and radius.
            app.ui.views.ViewUtils.setGeneratedImage(this.firstImage, modelBackgroundColor, modelBackgroundAlpha, modelBackgroundStyle, modelCornerRadius);
            app.ui.views.ViewUtils.setGeneratedImage(this.secondImage, modelBackgroundColor, modelBackgroundAlpha, modelBackgroundStyle, modelCornerRadius);
        }
        if ((dirtyFlags & 0x80041L) != 0) {

            this.secondImage.setVisibility(app.ui.views.VisibilityUtils.toVisibility(modelPreviewImageVisible));
        }
        if ((dirtyFlags & 0xe0001L) != 0) {

            // Texts are styled in pairs: the fourth values go to line1Text and labelTwo, the
            // second to startTimeText and prolongText, the third to stopTimeText and
            // widgetAlphaText, and the first to dateText and labelOne.
            app.ui.views.ViewUtils.setTextStyle(this.line1Text, modelLine4Size, modelLine4Color);
            app.ui.views.ViewUtils.setTextStyle(this.labelTwo, modelLine4Size, modelLine4Color);
        }
        if ((dirtyFlags & 0x80021L) != 0) {

            this.prolongLayout.setVisibility(app.ui.views.VisibilityUtils.toVisibility(modelExpandedPreview));
            this.alphaLayout.setVisibility(app.ui.views.VisibilityUtils.toVisibility(modelNotExpandedPreview));
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // first pass only: attach click and two-way checkbox listeners

            this.prolongLayout.setOnClickListener(this.prolongClickListener);
            // Passing null as the change listener leaves only the inverse listener, which writes
            // the checked state back to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notifyOngoingCheck, null, notifyOngoingCheckandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.useIndicatorCheck, null, useIndicatorCheckandroidCheckedAttrChanged);
            this.alphaLayout.setOnClickListener(this.alphaClickListener);
        }
        if ((dirtyFlags & 0x86001L) != 0) {

            app.ui.views.ViewUtils.setTextStyle(this.startTimeText, modelLine2Size, modelLine2Color);
            app.ui.views.ViewUtils.setTextStyle(this.prolongText, modelLine2Size, modelLine2Color);
        }
        if ((dirtyFlags & 0x98001L) != 0) {

            app.ui.views.ViewUtils.setTextStyle(this.stopTimeText, modelLine3Size, modelLine3Color);
            app.ui.views.ViewUtils.setTextStyle(this.widgetAlphaText, modelLine3Size, modelLine3Color);
        }
        if ((dirtyFlags & 0x80003L) != 0) {

            // These nine children are refreshed from registeredModel on bits 0x1, 0x2 or 0x80000,
            // so a whole-object change seen through field 1 reaches them. The four children in the
            // 0x80001 branch below react only to a new model or a full invalidation.
            this.settingsLine1Binding.setModel(registeredModel);
            this.settingsLine2Binding.setModel(registeredModel);
            this.settingsLine3Binding.setModel(registeredModel);
            this.settingsLine4Binding.setItem(registeredModel);
            this.line1Binding.setModel(registeredModel);
            this.line2Binding.setData(registeredModel);
            this.dateBinding.setModel(registeredModel);
            this.widgetAlphaBinding.setModel(registeredModel);
            this.bgWidgetBinding.setModel(registeredModel);
        }
        if ((dirtyFlags & 0x80004L) != 0) {

            // useIndicatorBinding gets the handler through setInfoViewModel and the model through
            // setInfoPresenter.
            this.dateBinding.setHandler(handler);
            this.stopTimeBinding.setListener(handler);
            this.useIndicatorBinding.setInfoViewModel(handler);
        }
        if ((dirtyFlags & 0x80001L) != 0) {

            this.prolongBinding.setSettings(model);
            this.stopTimeBinding.setItem(model);
            this.notifyOngoingBinding.setModel(model);
            this.useIndicatorBinding.setInfoPresenter(model);
        }
        if ((dirtyFlags & 0x80009L) != 0) {

            // setChecked here changes the box only when its state differs from the model value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notifyOngoingCheck, modelNotifyOngoing);
        }
        if ((dirtyFlags & 0x80011L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.useIndicatorCheck, modelUseIndicator);
        }
        if ((dirtyFlags & 0x81801L) != 0) {

            app.ui.views.ViewUtils.setTextStyle(this.dateText, modelLine1Size, modelLine1Color);
            app.ui.views.ViewUtils.setTextStyle(this.labelOne, modelLine1Size, modelLine1Color);
        }
        // Children run after every value above has been pushed into them, so each rebinds in this
        // same pass with the current model and handler.
        ViewDataBinding.executeBindingsOn(this.line1Binding);
        ViewDataBinding.executeBindingsOn(this.line2Binding);
        ViewDataBinding.executeBindingsOn(this.dateBinding);
        ViewDataBinding.executeBindingsOn(this.prolongBinding);
        ViewDataBinding.executeBindingsOn(this.stopTimeBinding);
        ViewDataBinding.executeBindingsOn(this.notifyOngoingBinding);
        ViewDataBinding.executeBindingsOn(this.bgWidgetBinding);
        ViewDataBinding.executeBindingsOn(this.useIndicatorBinding);
        ViewDataBinding.executeBindingsOn(this.widgetAlphaBinding);
        ViewDataBinding.executeBindingsOn(this.settingsLine1Binding);
        ViewDataBinding.executeBindingsOn(this.settingsLine2Binding);
        ViewDataBinding.executeBindingsOn(this.settingsLine3Binding);
        ViewDataBinding.executeBindingsOn(this.settingsLine4Binding);
    }
    // both preview layouts forward their clicks to the model
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so a click with no model set does nothing.
        app.settings.EditableSetting model = LineSettingsBinding.this.model;

        // Id 1 comes from alphaClickListener and id 2 from prolongClickListener. Both call
        // showDurationPicker, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                if (model != null) {
                    model.showDurationPicker();
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.showDurationPicker();
                }
                break;
            }
        }
    }
}
