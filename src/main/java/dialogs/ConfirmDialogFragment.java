/*
 * A DialogFragment that collects texts, buttons, a list and a custom view through chained setters,
 * then builds the dialog from them in onCreateDialog with DialogBuilder. One click listener, fixed
 * at construction, serves all three buttons and the item list. The positive and negative factories
 * differ only in the button style id they set. Showing goes through showDialog, which uses showNow
 * and turns an IllegalStateException into a false result. When the fragment is recreated from
 * saved state, onCreate dismisses it, because the setters' values live only in fields.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dialogbuilder.DialogBuilder;
import app.util2.HtmlFormatter;
import ids.ColorIds;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Final and set only through the constructor, so a fragment recreated through the no-argument
     * constructor has a null listener.
     */
    private final DialogInterface.OnClickListener listener;
    private DismissListener dismissListener;
    /**
     * A null value leaves that part out of the dialog. The text setters skip null or empty input,
     * so once a text is set it cannot be cleared through them.
     */
    private CharSequence                   title, message, positiveText, negativeText, neutralText;
    private ArrayAdapter                   adapter;
    private CharSequence[]                 items;
    private View                           customView;
    private int                            iconId;
    private boolean                        cancelable;
    /**
     * Zero means onCreateDialog applies no button style.
     */
    private int                            buttonStyleId;

    /**
     * Without a listener, buttons and list taps report to no callback. Public, so that the
     * fragment manager can recreate the fragment.
     */
    public ConfirmDialogFragment() {
        this(null);
    }

    protected ConfirmDialogFragment(DialogInterface.OnClickListener listener) {
        super();
        this.listener = listener;
        // Initialize all fields:
        this.dismissListener = null;
        this.title = null;
        this.message = null;
        this.positiveText = null;
        this.negativeText = null;
        this.neutralText = null;
        this.adapter = null;
        this.items = null;
        this.customView = null;
        this.iconId = 0;
        // Dialogs are cancelable unless setDialogCancelable(false) is called.
        this.cancelable = true;
        this.buttonStyleId = 0;
    }

    public static ConfirmDialogFragment newPositiveDialog(DialogInterface.OnClickListener listener) {
        return new ConfirmDialogFragment(listener).setButtonStyle(ColorIds.positiveDialogId);
    }

    public static ConfirmDialogFragment newNegativeDialog(DialogInterface.OnClickListener listener) {
        return new ConfirmDialogFragment(listener).setButtonStyle(ColorIds.negativeDialogId);
    }

    public static ConfirmDialogFragment newEmptyDialog() {
        return new ConfirmDialogFragment();
    }

    /**
     * Builds the same dialog as the protected constructor, with the listener and no button style.
     */
    public static ConfirmDialogFragment newListenerDialog(DialogInterface.OnClickListener listener) {
        return new ConfirmDialogFragment(listener);
    }

    /**
     * A dialog recreated after its activity was lost its texts and listener, so it is closed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated the fragment. setShowsDialog(false) keeps
        // it from showing as a dialog, and dismiss removes the fragment.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder =
                new DialogBuilder(this.requireContext(), this.iconId);
        builder.setCancelable(this.cancelable);
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        if (this.customView != null) {
            builder.setView(this.customView);
        }
        if (this.message != null) {
            builder.setMessage(this.message.toString());
        }
        // When any button text is set, rows of the adapter get no listener, so only the buttons
        // report clicks. With no buttons, a row tap goes to the shared listener.
        if (this.adapter != null) {
            builder.setAdapter(
                    this.adapter,
                    this.hasButtons() ? null : this.listener
            );
        }
        if (this.positiveText != null) {
            builder.setPositiveButton(this.positiveText, this.listener);
        }
        if (this.negativeText != null) {
            builder.setNegativeButton(this.negativeText, this.listener);
        }
        if (this.neutralText != null) {
            builder.setNeutralButton(this.neutralText, this.listener);
        }
        if (this.items != null) {
            builder.setItems(this.items, this.listener);
        }
        // Skipped for 0, which the plain factories and the no-argument constructor leave in place.
        if(this.buttonStyleId != 0) {
            builder.setButtonStyle(this.buttonStyleId);
        }
        return builder.create();
    }

    /**
     * Routes through showDialog, so an IllegalStateException from showNow is caught rather than
     * thrown to the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        this.showDialog(manager, tag);
    }

    public ConfirmDialogFragment setAdapter(ArrayAdapter value) {
        if (value != null) {
            this.adapter = value;
        }
        return this;
    }

    public ConfirmDialogFragment setNegativeText(CharSequence value) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one keeps the earlier
        // text.
        if (!TextUtils.isEmpty(value)) {
            this.negativeText = value;
        }
        return this;
    }

    public ConfirmDialogFragment setNeutralText(CharSequence value) {
        if (!TextUtils.isEmpty(value)) {
            this.neutralText = value;
        }
        return this;
    }

    public ConfirmDialogFragment setPositiveText(CharSequence value) {
        if (!TextUtils.isEmpty(value)) {
            this.positiveText = value;
        }
        return this;
    }

    public ConfirmDialogFragment setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public ConfirmDialogFragment setButtonStyle(int buttonStyleId) {
        this.buttonStyleId = buttonStyleId;
        return this;
    }

    public ConfirmDialogFragment setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ConfirmDialogFragment setItems(CharSequence[] value) {
        if (value != null) {
            this.items = value;
        }
        return this;
    }

    /**
     * The text is parsed as HTML through HtmlFormatter before it is stored; empty input is
     * ignored.
     */
    public ConfirmDialogFragment setMessage(CharSequence value) {
        if (!TextUtils.isEmpty(value)) {
            this.message = HtmlFormatter.fromHtml(value.toString());
        }
        return this;
    }

    /**
     * Runs the dismiss listener after the base handling, as onDismiss does below.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    /**
     * Unlike setMessage, this has no empty check and calls toString() on the value directly before
     * HTML parsing.
     */
    public ConfirmDialogFragment setTitle(CharSequence value) {
        this.title = HtmlFormatter.fromHtml(value.toString());
        return this;
    }

    public ConfirmDialogFragment setCustomView(View view) {
        if (view != null) {
            this.customView = view;
        }
        return this;
    }

    /**
     * True once any of the three button texts is set. It decides whether the adapter receives the
     * click listener.
     */
    private boolean hasButtons() {
        return this.positiveText != null || this.negativeText != null || this
                .neutralText != null;
    }

    /**
     * Discards the boolean from showSafely.
     */
    public void showFor(FragmentActivity component, String tag) {
        this.showSafely(component, tag);
    }

    /**
     * Returns false for a null activity or when showDialog fails. A null or empty tag becomes
     * "DLG_" plus the activity's canonical class name, for example DLG_com.example.MainActivity.
     */
    public boolean showSafely(FragmentActivity component, String tag) {
        if (component != null) {
            if (TextUtils.isEmpty(tag)) {
                tag = "DLG_" + component.getClass().getCanonicalName();
            }
            return this.showDialog(component.getSupportFragmentManager(), tag);
        } else {
            return false;
        }
    }

    /**
     * showNow adds the fragment and runs the transaction at once. It throws IllegalStateException
     * once the activity has saved its state, and that case returns false here.
     */
    public boolean showDialog(FragmentManager manager, String tag) {
        try {
            super.showNow(manager, tag);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
