/*
 * Keeps one item row's views and six included sub-bindings in step with an ItemViewModel, a
 * DateTimePickerHelper and GeneralPrefs. Model property changes arrive through onFieldChange and
 * become bits in dirtyFlags. A later executeBindings() pass reads the model once and refreshes
 * only the views whose masks match those bits. User edits flow the other way: watchers and a
 * check-box listener attached on a full refresh write values back into the model, and clicks on
 * the row and the two icons reach onClick through ClickHandler ids. Every read and write of
 * dirtyFlags happens under the binding's own lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.prefs.GeneralPrefs;
import app.settings.EditableSetting;
import app.settings.ItemViewModel;
import callback.ClickHandler;
import app.ui.views.DateTimePickerHelper;
import app.ui.views.ViewUtils;
import app.ui.views.VisibilityUtils;
import app.util2.ColorUtils;

/**
 * Data binding for a line item row; each bit of dirtyFlags marks one source value whose views must
 * be refreshed on the next pass of executeBindings().
 */
public class LineItemsBinding extends WidgetItemBinding implements ClickHandler.ClickCallback {

    /**
     * Holds 25 binding slots, which matches the count passed to mapBindings() in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(25);
    /**
     * Maps the llCounter view id to binding slot 24. mapBindings() fills that slot, and the
     * private constructor hands it to the superclass as a RelativeLayout.
     */
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout detailsLayout;
    private final EditText inputAlpha;
    /**
     * Parses inputAlpha's text with ViewUtils.readFloat and stores it through setWeight. With no
     * model bound the edit is dropped. The value comes back into the field through getWeight()
     * under mask 0x40201.
     */
    private InverseBindingListener alphaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            float inputAlphaValue = ViewUtils.readFloat(inputAlpha);
            ItemViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setWeight(inputAlphaValue);
            }
        }
    };
    private final RelativeLayout enabledLayout;
    /**
     * Null when slot 17 of the mapped views is empty. Unlike the six includes it is not registered
     * with setContainedBinding, so invalidateAll() and executeBindings() never touch it.
     */
    private final BannerAdBinding bannerAdInclude;
    private final CheckBox enabledCheck;
    /**
     * Writes the check state into setShowName. The same value returns through isShowName() under
     * mask 0x42001, where it drives the box and both icon visibilities.
     */
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean enabledCheckIsChecked = enabledCheck.isChecked();
            ItemViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setShowName(enabledCheckIsChecked);
            }
        }
    };
    private final LinearLayout counterLayout;
    private final InputBaseBinding line1Include;
    private final DateBinding dateInclude;
    private final SettingsItemBinding line2Include;
    private final AlphaWidgetBinding alphaInclude;
    private final SeekBarBindingBase settingsLine1Include;
    private final SelectValuesBinding selectValuesInclude;
    private final EditText nameInput;
    /**
     * Stores nameInput's text through setFirstName; getFirstName() feeds it back under mask
     * 0x40011.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputValue = TextViewBindingAdapter.getTextString(nameInput);
            ItemViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setFirstName(nameInputValue);
            }
        }
    };
    private final EditText priceInput;
    /**
     * Parses priceInput as a float into setBodyFat; getBodyFat() feeds it back under mask 0x40021.
     */
    private InverseBindingListener priceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            float priceInputValue = ViewUtils.readFloat(priceInput);
            ItemViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setBodyFat(priceInputValue);
            }
        }
    };
    private final TextView priceLabel;
    private final EditText priceEquivInput;
    /**
     * Parses priceEquivInput as a float into setHeight; getHeight() feeds it back under mask
     * 0x40041.
     */
    private InverseBindingListener priceEquivListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            float priceEquivInputValue = ViewUtils.readFloat(priceEquivInput);
            ItemViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setHeight(priceEquivInputValue);
            }
        }
    };
    private final EditText valueInput;
    /**
     * Stores valueInput's text through setEmail; getEmail() feeds it back under mask 0x40081.
     */
    private InverseBindingListener valueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueInputValue = TextViewBindingAdapter.getTextString(valueInput);
            ItemViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setEmail(valueInputValue);
            }
        }
    };
    private final EditText noteInput;
    /**
     * Stores noteInput's text through setLastName; getLastName() feeds it back under mask 0x40101.
     */
    private InverseBindingListener noteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String noteInputValue = TextViewBindingAdapter.getTextString(noteInput);
            ItemViewModel settings1 = settings;
            if (settings1 != null) {
                settings1.setLastName(noteInputValue);
            }
        }
    };
    private final TextView priceEquivLabel;
    private final View.OnClickListener avatarClick;
    private final View.OnClickListener rowClick;
    private final View.OnClickListener overlayClick;
    /**
     * Bit 0x1 means the model changed and 0x2 means the slot-1 registration changed. Bits 0x4 and
     * 0x8 mean viewState and preview changed. Bits 0x10 to 0x20000 each track one model field, and
     * 0x40000 forces a full refresh.
     */
    private long dirtyFlags;

    static {
        // Included layouts live inside the view at index 2.
        includes.setIncludes(2, new String[]{"include_line1", "include_date", "include_line2", "include_widget_alpha",
                "include_settings_line1", "include_use_select_values"}, new int[]{18, 19, 20, 21, 22, 23},
                new int[]{ru.ixmevia.lineyka.R.layout.include_line1,
                ru.ixmevia.lineyka.R.layout.include_date, ru.ixmevia.lineyka.R.layout.include_line2,
                ru.ixmevia.lineyka.R.layout.include_widget_alpha,
                ru.ixmevia.lineyka.R.layout.include_settings_line1,
                ru.ixmevia.lineyka.R.layout.include_use_select_values});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ru.ixmevia.lineyka.R.id.llCounter, 24);
    }


    /**
     * mapBindings() walks the inflated view tree into a 25-entry array (slots 0 to 24), which the
     * private constructor unpacks by index. It relies on includes and viewsWithIds, which the
     * static block has already filled.
     */
    public LineItemsBinding(DataBindingComponent f2, View view) {
        this(f2, view, ViewDataBinding.mapBindings(f2, view, 25, includes, viewsWithIds));
    }

    /**
     * localFieldCount is 2 because onFieldChange handles exactly slots 0 and 1. The superclass
     * receives the views from slots 0, 12 to 15 and 24.
     */
    private LineItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (CoordinatorLayout) bindings[0], (ShapeableImageView) bindings[12], (ImageView)
                bindings[13], (ImageView) bindings[14], (RelativeLayout) bindings[24], (TextView) bindings[15]);
        // Starts fully dirty. invalidateAll() at the end of the constructor then overwrites this
        // with the full-refresh bit alone.
        this.dirtyFlags = -1L;
        // Clears the tags that data binding placed on the mapped views to locate them.
        this.root.setTag(null);
        this.avatarView.setTag(null);
        this.backgroundIcon.setTag(null);
        this.overlayIcon.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[1];
        this.detailsLayout.setTag(null);
        this.inputAlpha = (EditText) bindings[10];
        this.inputAlpha.setTag(null);
        this.enabledLayout = (RelativeLayout) bindings[11];
        this.enabledLayout.setTag(null);
        Object bannerAdInclude = bindings[17];
        this.bannerAdInclude = bannerAdInclude != null ? BannerAdBinding.bind((View) bannerAdInclude) : null;
        this.enabledCheck = (CheckBox) bindings[16];
        this.enabledCheck.setTag(null);
        this.counterLayout = (LinearLayout) bindings[2];
        this.counterLayout.setTag(null);
        // Each include is recorded as contained by this binding. All six must be non-null, because
        // invalidateAll(), hasPendingBindings() and executeBindings() dereference them without
        // checks.
        this.line1Include = (InputBaseBinding) bindings[18];
        setContainedBinding(this.line1Include);
        this.dateInclude = (DateBinding) bindings[19];
        setContainedBinding(this.dateInclude);
        this.line2Include = (SettingsItemBinding) bindings[20];
        setContainedBinding(this.line2Include);
        this.alphaInclude = (AlphaWidgetBinding) bindings[21];
        setContainedBinding(this.alphaInclude);
        this.settingsLine1Include = (SeekBarBindingBase) bindings[22];
        setContainedBinding(this.settingsLine1Include);
        this.selectValuesInclude = (SelectValuesBinding) bindings[23];
        setContainedBinding(this.selectValuesInclude);
        this.nameInput = (EditText) bindings[3];
        this.nameInput.setTag(null);
        this.priceInput = (EditText) bindings[4];
        this.priceInput.setTag(null);
        this.priceLabel = (TextView) bindings[5];
        this.priceLabel.setTag(null);
        this.priceEquivInput = (EditText) bindings[6];
        this.priceEquivInput.setTag(null);
        this.valueInput = (EditText) bindings[7];
        this.valueInput.setTag(null);
        this.noteInput = (EditText) bindings[8];
        this.noteInput.setTag(null);
        this.priceEquivLabel = (TextView) bindings[9];
        this.priceEquivLabel.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // The ids 1, 2 and 3 given here are the sourceId values that onClick() dispatches on.
        this.avatarClick = new ClickHandler(this, 2);
        this.rowClick = new ClickHandler(this, 1);
        this.overlayClick = new ClickHandler(this, 3);
        // Must run after every include field is assigned, because invalidateAll() calls into all
        // six includes.
        invalidateAll();
    }

    /**
     * Marks only bit 0x40000, the full-refresh bit, and also invalidates every include. Every mask
     * in executeBindings() contains that bit, so all views and listeners are rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops any partial bits; the single full-refresh bit
            // already covers them.
            this.dirtyFlags = 262144L;
        }
        this.line1Include.invalidateAll();
        this.dateInclude.invalidateAll();
        this.line2Include.invalidateAll();
        this.alphaInclude.invalidateAll();
        this.settingsLine1Include.invalidateAll();
        this.selectValuesInclude.invalidateAll();
        // Schedules the pass that will run executeBindings() with the flags set above.
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or if any of the six includes reports pending
     * work. Only the own-flag check holds the lock; the include checks run after it is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.line1Include.hasPendingBindings()) {
            return true;
        }
        if (this.dateInclude.hasPendingBindings()) {
            return true;
        }
        if (this.line2Include.hasPendingBindings()) {
            return true;
        }
        if (this.alphaInclude.hasPendingBindings()) {
            return true;
        }
        if (this.settingsLine1Include.hasPendingBindings()) {
            return true;
        }
        if (this.selectValuesInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the bound ItemViewModel and slot 1 is the nested settings registered by updateRegistration(1, ...)
     * in executeBindings(); any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ItemViewModel) object, fieldId);
            case 1:
                return onChangeNested((EditableSetting) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * executeBindings() registers the same ItemViewModel in slot 1 as in slot 0. A field-0
     * notification here sets bit 2, and mask 0x40003 then hands the model to five includes again.
     * Any other field id returns false.
     */
    private boolean onChangeNested(EditableSetting settings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }


    /**
     * Maps each observed field id to one dirty bit. For example, id 30 sets 16 (0x10), which executeBindings()
     * uses to refresh the name. Unlisted ids return false and trigger no rebind.
     */
    private boolean onChangeItem(ItemViewModel settings, int fieldId) {
        // Field id 0 sets bit 1, which every model mask contains (for example 0x40011 and
        // 0x7c001), so all model-driven views refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 16384L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.dirtyFlags |= 32768L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 65536L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                this.dirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 refreshes only the date include's view state; notifyPropertyChanged(28) notifies observers of this
     * binding's own property.
     */
    @Override
    public void setViewState(DateTimePickerHelper vs) {
        this.viewState = vs;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Bit 8 is matched only by previewDirty (0x40008), so a new prefs object rewrites just the two
     * price labels. 46 is the property id announced for it.
     */
    @Override
    public void setPreview(GeneralPrefs pfs) {
        this.preview = pfs;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Registers the model in slot 0 before storing it, so later field changes on the new object
     * reach onChangeItem. Bit 1 then refreshes every model-driven view and re-points slot 1 at the
     * same object on the next pass.
     */
    @Override
    public void setSettings(ItemViewModel settings) {
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    // Each dirty-flag bit selects the bindings that must be refreshed.
    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        // Snapshots and clears the flags under the lock. Changes that arrive while views are being
        // updated set fresh bits and get their own pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each field is read once, so the whole pass works with one model, one viewState and one
        // preview even if a setter replaces them meanwhile.
        ItemViewModel itemViewModel5 = this.settings;
        DateTimePickerHelper dateTimePickerHelper2 = this.viewState;
        GeneralPrefs generalPrefs = this.preview;
        // priceEquiv and colorFinalized are preset because they are assigned only under their own
        // masks. The other locals get a value on every branch.
        float priceEquiv = 0.0f;
        int colorFinalized = 0;
        String name;
        ItemViewModel nestedSettings;
        float alpha;
        String note;
        String value;
        float price;
        boolean visible;
        byte[] image;
        String lineText;
        int size;
        int index;
        boolean bold;
        // 0x7fff3 holds every bit except viewState (4) and preview (8), so a pass caused only by
        // those two skips reading the model.
        if ((dirtyFlags2 & 0x7fff3L) != 0L) {
            name = (dirtyFlags2 & 0x40011L) != 0L && itemViewModel5 != null ? itemViewModel5.getFirstName() : null;
            // Bit 1 or 2 re-registers slot 1 to the current model. When no model is bound it
            // registers null, which ends the previous observation.
            if ((dirtyFlags2 & 0x40003L) != 0L) {
                if (itemViewModel5 != null) {
                    nestedSettings = itemViewModel5;
                } else {
                    nestedSettings = null;
                }
                updateRegistration(1, nestedSettings);
            } else {
                nestedSettings = null;
            }
            alpha = (dirtyFlags2 & 0x40201L) != 0L && itemViewModel5 != null ? itemViewModel5.getWeight() : 0.0f;
            note = (dirtyFlags2 & 0x40101L) != 0L && itemViewModel5 != null ? itemViewModel5.getLastName() : null;
            // One mask fetches all four title inputs, because a change to any of ids 3, 21, 15 or
            // 39 rebuilds the whole title.
            if ((dirtyFlags2 & 0x7c001L) != 0L && itemViewModel5 != null) {
                lineText = itemViewModel5.getNickname();
                size = itemViewModel5.getFirstComputedValue();
                bold = itemViewModel5.isShowAvatar();
                index = itemViewModel5.getFirstRawValue();
            } else {
                lineText = null;
                size = 0;
                bold = false;
                index = 0;
            }
            value = (dirtyFlags2 & 0x40081L) != 0L && itemViewModel5 != null ? itemViewModel5.getEmail() : null;
            price = (dirtyFlags2 & 0x40021L) != 0L && itemViewModel5 != null ? itemViewModel5.getBodyFat() : 0.0f;
            if ((dirtyFlags2 & 0x40041L) != 0L && itemViewModel5 != null) {
                priceEquiv = itemViewModel5.getHeight();
            }
            visible = (dirtyFlags2 & 0x42001L) != 0L && itemViewModel5 != null ? itemViewModel5.isShowName() : false;
            image = (dirtyFlags2 & 0x41001L) != 0L && itemViewModel5 != null ? itemViewModel5.getImageBytes() : null;
            // Example: field id 14 sets 0x400, and 0x400 & 0x40c01 is non-zero. getDurationValue()
            // and getPrimaryMode() are therefore combined by ColorUtils.withAlpha into the colour
            // painted on avatarView and contentLayout. With no model, both inputs are 0.
            if ((dirtyFlags2 & 0x40c01L) != 0L) {
                int color;
                int transparency;
                if (itemViewModel5 != null) {
                    color = itemViewModel5.getDurationValue();
                    transparency = itemViewModel5.getPrimaryMode();
                } else {
                    color = 0;
                    transparency = 0;
                }
                colorFinalized = ColorUtils.withAlpha(color, transparency);
            }
        } else {
            name = null;
            nestedSettings = null;
            alpha = 0.0f;
            image = null;
            price = 0.0f;
            priceEquiv = 0.0f;
            visible = false;
            index = 0;
            size = 0;
            bold = false;
            lineText = null;
            note = null;
            value = null;
        }
        // These two masks are checked outside the model block, so viewState and preview still
        // refresh while no model is bound.
        long viewStateDirty = dirtyFlags2 & 0x40004L;
        long previewDirty = dirtyFlags2 & 0x40008L;
        String priceText;
        String priceEquivText;
        // Each label is its resource string, a space, then the value of getEiPrice().
        if (previewDirty != 0L) {
            String currency;
            if (generalPrefs != null) {
                currency = generalPrefs.getEiPrice();
            } else {
                currency = null;
            }
            priceEquivText = this.priceEquivLabel.getResources().getString(ru.ixmevia.lineyka.R.string.txt_price_equiv) + " " + currency;
            priceText = this.priceLabel.getResources().getString(ru.ixmevia.lineyka.R.string.txt_price) + " " + currency;
        } else {
            priceText = null;
            priceEquivText = null;
        }
        if ((dirtyFlags2 & 0x40c01L) != 0L) {
            ViewBindingAdapter.setBackground(this.avatarView, Converters.convertColorToDrawable(colorFinalized));
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(colorFinalized));
        }
        if ((dirtyFlags2 & 0x41001L) != 0L) {
            ViewUtils.setCircleImage(this.backgroundIcon, image);
        }
        if ((dirtyFlags2 & 0x42001L) != 0L) {
            this.backgroundIcon.setVisibility(VisibilityUtils.toVisibility(visible));
            this.overlayIcon.setVisibility(VisibilityUtils.toVisibility(visible));
            CompoundButtonBindingAdapter.setChecked(this.enabledCheck, visible);
        }
        // Click handlers, text watchers and the check-box listener are attached only on a full
        // refresh. They stay on the views, so partial passes leave them alone.
        if ((dirtyFlags2 & 0x40000L) != 0L) {
            this.backgroundIcon.setOnClickListener(this.avatarClick);
            this.overlayIcon.setOnClickListener(this.overlayClick);
            TextViewBindingAdapter.setTextWatcher(this.inputAlpha, null, null, null, this.alphaListener);
            this.enabledLayout.setOnClickListener(this.rowClick);
            CompoundButtonBindingAdapter.setListeners(this.enabledCheck, null, this.checkListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameListener);
            TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, this.priceListener);
            TextViewBindingAdapter.setTextWatcher(this.priceEquivInput, null, null, null, this.priceEquivListener);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, this.valueListener);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, this.noteListener);
        }
        if ((dirtyFlags2 & 0x40201L) != 0L) {
            ViewUtils.setFloatText(this.inputAlpha, alpha);
        }
        // Five includes receive the model here. selectValuesInclude is set only under mask
        // 0x40001, so a slot-1 change alone (bit 2) does not reach it.
        if ((dirtyFlags2 & 0x40003L) != 0L) {
            this.line1Include.setModel(nestedSettings);
            this.dateInclude.setModel(nestedSettings);
            this.line2Include.setData(nestedSettings);
            this.alphaInclude.setModel(nestedSettings);
            this.settingsLine1Include.setModel(nestedSettings);
        }
        if (viewStateDirty != 0L) {
            this.dateInclude.setHandler(dateTimePickerHelper2);
        }
        if ((dirtyFlags2 & 0x40001L) != 0L) {
            this.selectValuesInclude.setSettings(itemViewModel5);
        }
        if ((dirtyFlags2 & 0x40011L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, name);
        }
        if ((dirtyFlags2 & 0x40021L) != 0L) {
            ViewUtils.setFloatText(this.priceInput, price);
        }
        if (previewDirty != 0L) {
            TextViewBindingAdapter.setText(this.priceLabel, priceText);
            TextViewBindingAdapter.setText(this.priceEquivLabel, priceEquivText);
        }
        if ((dirtyFlags2 & 0x40041L) != 0L) {
            ViewUtils.setFloatText(this.priceEquivInput, priceEquiv);
        }
        if ((dirtyFlags2 & 0x40081L) != 0L) {
            TextViewBindingAdapter.setText(this.valueInput, value);
        }
        if ((dirtyFlags2 & 0x40101L) != 0L) {
            TextViewBindingAdapter.setText(this.noteInput, note);
        }
        // The title is built by ViewUtils.setLocalizedText from the txt_line string plus the raw
        // value, computed value, avatar flag and nickname. Any of its five source bits rebuilds
        // it.
        if ((dirtyFlags2 & 0x7c001L) != 0L) {
            TextView view = this.titleText;
            ViewUtils.setLocalizedText(view, view.getResources().getString(ru.ixmevia.lineyka.R.string.txt_line), index,
                    size, bold, lineText);
        }
        // Includes run their own pending bindings last, after the models and handler set above in
        // this pass have reached them.
        ViewDataBinding.executeBindingsOn(this.line1Include);
        ViewDataBinding.executeBindingsOn(this.dateInclude);
        ViewDataBinding.executeBindingsOn(this.line2Include);
        ViewDataBinding.executeBindingsOn(this.alphaInclude);
        ViewDataBinding.executeBindingsOn(this.settingsLine1Include);
        ViewDataBinding.executeBindingsOn(this.selectValuesInclude);
    }

    /**
     * sourceId 1 is the row, 2 is the avatar and 3 is the overlay. Both icon ids call onChangeImageClicked
     * with the view that was clicked.
     */
    @Override
    public final void onClick(int sourceId, View v) {
        // With no model bound, none of the three ids does anything. An id other than 1, 2 or 3 is
        // also ignored.
        if (sourceId == 1) {
            EditableSetting settings1 = this.settings;
            if (settings1 != null) {
                settings1.showDurationPicker();
            }
        } else if (sourceId != 2) {
            if (sourceId == 3 && this.settings != null) {
                this.settings.onChangeImageClicked(v);
            }
        } else if (this.settings != null) {
            this.settings.onChangeImageClicked(v);
        }
    }
}
