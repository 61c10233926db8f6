/*
 * Builds and shows, from its constructor, a notice that asks for the exact alarm permission, with
 * positive and negative buttons. The positive button calls ExactAlarmUtils.requestPermission with
 * the application context; the negative button dismisses the dialog.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import util.ExactAlarmUtils;
import ids.StringIds;

public class ExactAlarmPermissionDialog {
    public ExactAlarmPermissionDialog(FragmentActivity fragment) {
        Resources res = fragment.getResources();
        ConfirmDialogFragment dlg = ConfirmDialogFragment
                .newPositiveDialog((d, i) -> handleClick(fragment, d, i))
                .setTitle(res.getString(StringIds.noticeTitle))
                .setMessage(res.getString(StringIds.exactAlarmMessage))
                .setPositiveText(res.getString(StringIds.exactAlarmPositiveButton))
                .setNegativeText(res.getString(StringIds.exactAlarmNegativeButton));
        dlg.show(fragment.getSupportFragmentManager(), "DLG_NOTCANSCHEDULEEXACTALARMS");
    }

    /**
     * The activity is captured by the lambda because the click callback receives only the dialog
     * and the button id. Any other which value does nothing.
     */
    private static void handleClick(FragmentActivity fragment, DialogInterface d, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                ExactAlarmUtils.requestPermission(fragment.getApplicationContext());
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                d.dismiss();
                break;
        }
    }
}
