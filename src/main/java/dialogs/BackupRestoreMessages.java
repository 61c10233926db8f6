/*
 * Shows one of four fixed notice dialogs over a FragmentActivity, each with a title, a message and
 * a confirm button read from string resources. All four reuse one ConfirmDialogFragment built in
 * the constructor with positive button styling and cancelable set to false. Each show method
 * overwrites the dialog's title, message and button text, then shows it under its own tag.
 * Pressing the confirm button starts the intent from AppSettingsIntents through IntentStarter.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppSettingsIntents;
import app.util2.IntentStarter;
import ids.StringIds;

public class BackupRestoreMessages {
    private final FragmentActivity activity;
    private final Resources  resources;
    /**
     * Shared by every show method, so a later call replaces the texts set by an earlier one on the
     * same fragment.
     */
    private final ConfirmDialogFragment dialog;

    public BackupRestoreMessages(FragmentActivity fragment) {
        this.activity = fragment;
        this.resources = this.activity.getResources();
        // The click handler is bound here once and serves all four messages.
        this.dialog = ConfirmDialogFragment
                .newPositiveDialog(this::onConfirm)
                .setDialogCancelable(false);
    }

    private void onConfirm(DialogInterface dialog, int which) {
        // Only the positive button acts; any other which value falls through and does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.openAppSettings();
                break;
        }
    }

    private void openAppSettings() {
        IntentStarter.start(this.activity, AppSettingsIntents.buildIntent(this.activity));
    }

    public void showAfterBackupRestore() {
        this.dialog
                .setTitle(this.resources.getString(StringIds.backupRestoreTitle))
                .setMessage(this.resources.getString(StringIds.backupRestoreMessage))
                .setPositiveText(this.resources.getString(StringIds.confirmButton));
        this.dialog.show(this.activity.getSupportFragmentManager(), "DLG_MSG_AFTER_BACKUP_RESTORE");
    }

    public void showAfterChangePreferences() {
        this.dialog
                .setTitle(this.resources.getString(StringIds.noticeTitle))
                .setMessage(this.resources.getString(StringIds.changePreferencesMessage))
                .setPositiveText(this.resources.getString(StringIds.confirmButton));
        this.dialog.show(this.activity.getSupportFragmentManager(), "DLG_MSG_AFTER_CHANGE_PREFERENCES");
    }

    public void showPurchaseSuccess() {
        // The message joins two strings with a newline, for example "A\nB", before setMessage runs
        // it through HtmlFormatter.
        this.dialog
                .setTitle(this.resources.getString(StringIds.purchaseSuccessTitle))
                .setMessage(String.format("%s\n%s", this.resources.getString(StringIds.purchaseSuccessMessage),
                        this.resources.getString(StringIds.purchaseSuccessDetails)))
                .setPositiveText(this.resources.getString(StringIds.confirmButton));
        this.dialog.show(this.activity.getSupportFragmentManager(), "DLG_MSG_PURCHASE_SUCCESS");
    }

    public void showRestartApp() {
        this.dialog
                .setTitle(this.resources.getString(StringIds.noticeTitle))
                .setMessage(this.resources.getString(StringIds.restartAppMessage))
                .setPositiveText(this.resources.getString(StringIds.confirmButton));
        this.dialog.show(this.activity.getSupportFragmentManager(), "DLG_MSG_RESTART_APP");
    }
}
