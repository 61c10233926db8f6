/*
 * Keeps a date range row in sync with an EditableSetting. Each observed model property sets one
 * bit in dirtyFlags, and executeBindings takes those bits and updates only the labels and texts
 * that depend on them. Clicks on the two value views and the icon reach onClick through
 * ClickHandler ids. onClick then opens pickers on the DateTimePickerHelper or resets times on the
 * model. setModel registers the model in local slot 0, so its property changes arrive through
 * onFieldChange. The handler is read only when a click happens, so its bit 0x2 drives no view
 * update.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.views.DateTimePickerHelper;
import callback.ClickHandler;
import ru.ixmevia.lineyka.R;
import app.settings.EditableSetting;

/**
 * Binding for a date range row: two labels whose text depends on model.isFlagEnabled(), two clickable
 * values (prolong and stop strings) and an icon. Bit 0x20 in dirtyFlags means "everything", so all
 * masks below include it.
 */
public class DateRangeBinding extends DateBinding implements ClickHandler.ClickCallback  {

    /**
     * There are no included layouts and no extra id table, so mapBindings resolves the six views
     * from the root alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final TableLayout rootTable;
    @NonNull
    private final TextView dateLabel;
    @NonNull
    private final TextView timeLabel;
    @NonNull
    private final TextView prolongView;
    @NonNull
    private final TextView stopView;
    @NonNull
    private final ImageView iconView;
    // click handler
    private final View.OnClickListener dateClickListener;
    private final View.OnClickListener stopClickListener;
    private final View.OnClickListener iconClickListener;

    /**
     * This field starts with all bits set, and the constructor narrows it to 0x20 through
     * invalidateAll. Any nonzero value makes hasPendingBindings report true.
     */
    private long dirtyFlags = -1;

    public DateRangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into exactly six slots, and the private constructor reads indices 0 to 5
        // from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private DateRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local slot, slot 0, which setModel fills with the model.
        super(bindingComponent, root, 1
        );
        this.rootTable = (TableLayout)bindings[0];
        // Clears the tag that data binding used to locate this view; the same is done for each
        // view below.
        this.rootTable.setTag(null);
        this.dateLabel = (TextView)bindings[1];
        this.dateLabel.setTag(null);

        this.timeLabel = (TextView)bindings[2];
        this.timeLabel.setTag(null);

        this.prolongView = (TextView)bindings[3];
        this.prolongView.setTag(null);

        this.stopView = (TextView)bindings[4];
        this.stopView.setTag(null);

        this.iconView = (ImageView)bindings[5];
        this.iconView.setTag(null);

        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.stopClickListener = new ClickHandler(this, 2);
        this.iconClickListener = new ClickHandler(this, 3);
        this.dateClickListener = new ClickHandler(this, 1);
        // Marks a full rebind, so the first pass sets every text and attaches the three click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than ORing them, because 0x20 is part of every mask in
            // executeBindings. That one bit is enough to refresh all views and reattach the
            // listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed. A change from any other slot returns false and
        // requests nothing.
        switch (localFieldId) {
            case 0 :
                return onModelChange((EditableSetting) object, fieldId);
        }
        return false;
    }

    /**
     * Maps model property ids to bits: id 0 (whole model) to 0x1, 4 to 0x4, 26 to 0x8 and 27 to
     * 0x10. Other ids return false. For example, id 26 sets 0x8, which only mask 0x29 matches, so
     * only prolongView gets new text.
     */
    private boolean onModelChange(EditableSetting modelEditableView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable DateTimePickerHelper Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings. The new handler takes effect on the next
            // click, because onClick reads the field at that moment.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable EditableSetting Model) {
        // Moves the slot 0 observer to the new model, or drops it when the model is null, before
        // storing the model. After that, property changes of the old model no longer set bits
        // here.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 is in masks 0x25, 0x31 and 0x29, so a new model refreshes both labels and
            // both value texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    // ************** C L I C K A B L E

    @Override
    public final void onClick(int _sourceViewId, View callbackArg_0) {
        // Each case copies the field into a local before its null check. When no handler or model
        // is set, the click does nothing.
        switch(_sourceViewId) {
            case 1: {
                // date click
                DateTimePickerHelper helper = handler;
                if (helper != null) {
                    helper.showDatePicker("datetime");
                }
                break;
            }
            case 2: {
                // time click
                DateTimePickerHelper helper = handler;
                if (helper != null) {
                    helper.showTimePicker("datetime");
                }
                break;
            }
            case 3: {
                // icon click
                EditableSetting item = model;
                if (item != null) {
                    item.resetTimes();
                }
                break;
            }
        }
    }

    // ************** B I N D I N G S

    @Override
    protected void executeBindings() {

        long _dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. Changes that arrive during this pass
        // then set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        java.lang.String modelStopString = null;
        java.lang.String lineOneString = null;
        java.lang.String lineTwoString = null;
        boolean modelEnd = false;
        java.lang.String modelProlongString = null;

        EditableSetting model = this.model;

        // Mask 0x3d is every bit except the handler bit 0x2.
        if ((_dirtyFlags & 0x3dL) != 0) {
            // The labels depend on isFlagEnabled, which is read when the model is replaced (0x1),
            // when property 4 changes (0x4) or on a full rebind (0x20). With a null model,
            // modelEnd stays false, so the start strings are shown.
            if ((_dirtyFlags & 0x25L) != 0) {
                if (model != null) {
                    // read model.isFlagEnabled()
                    modelEnd = model.isFlagEnabled();
                }
                if ((_dirtyFlags & 0x25L) != 0) {
                    if (modelEnd) {
                        _dirtyFlags |= 0x80L;
                        _dirtyFlags |= 0x200L;
                    } else {
                        _dirtyFlags |= 0x40L;
                        _dirtyFlags |= 0x100L;
                    }
                }
                // read model.isFlagEnabled() ? @string/btn_date_end : @string/btn_date_start
                lineOneString = dateLabel.getResources().getString(modelEnd ? R.string.btn_date_end : R.string.btn_date_start);
                // read model.isFlagEnabled() ? @string/btn_time_end : @string/btn_time_start
                lineTwoString = timeLabel.getResources().getString(modelEnd ? R.string.btn_time_end : R.string.btn_time_start);
            }
        }
        // The stop text comes from getDateTimeFormatted on bit 0x1, 0x10 (property 27) or 0x20.
        // With a null model it stays null and is still passed to setText.
        if ((_dirtyFlags & 0x31L) != 0) {
            if ((_dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.getDateTimeFormatted()
                    modelStopString = model.getDateTimeFormatted();
                }
            }
        }
        // The prolong text comes from getDateTimeText on bit 0x1, 0x8 (property 26) or 0x20.
        if ((_dirtyFlags & 0x29L) != 0) {
            if ((_dirtyFlags & 0x29L) != 0) {
                if (model != null) {
                    // read model.getDateTimeText()
                    modelProlongString = model.getDateTimeText();
                }
            }
        }
        if ((_dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.dateLabel, lineOneString);
            TextViewBindingAdapter.setText(this.timeLabel, lineTwoString);
        }
        // Listeners are attached only on a full rebind, and later partial passes keep them in
        // place.
        if ((_dirtyFlags & 0x20L) != 0) {
            this.prolongView.setOnClickListener(this.dateClickListener);
            this.stopView.setOnClickListener(this.stopClickListener);
            this.iconView.setOnClickListener(this.iconClickListener);
        }
        if ((_dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.prolongView, modelProlongString);
        }
        if ((_dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.stopView, modelStopString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
