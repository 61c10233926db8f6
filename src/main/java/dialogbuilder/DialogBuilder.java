package dialogbuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * The alert dialog builder of the app's dialogs: an optional icon, and an optional colour for the
 * positive button.
 */
public class DialogBuilder extends AlertDialog.Builder {

    private int buttonColorRes;

    public DialogBuilder(Context context, int iconId) {
        super(context);
        // An id of 0 means no icon.
        if (iconId != 0) {
            setIcon(iconId);
        }
    }

    /**
     * The colour resource of the positive button's text.
     */
    public DialogBuilder setButtonStyle(int colorRes) {
        this.buttonColorRes = colorRes;
        return this;
    }

    @Override
    public AlertDialog create() {
        final AlertDialog dialog = super.create();
        // A colour of 0 leaves the positive button in its theme colour.
        if (buttonColorRes != 0) {
            final int color = ContextCompat.getColor(getContext(), buttonColorRes);
            // getButton gives null until the dialog is shown, so the colour, resolved once at
            // create time, is applied on show.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (button != null) {
                        button.setTextColor(color);
                    }
                }
            });
        }
        return dialog;
    }
}
