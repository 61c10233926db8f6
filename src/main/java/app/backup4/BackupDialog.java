/*
 * Shows a dialog for saving or restoring named backups of one settings file, listing the backups
 * stored under that file name. The constructor loads and sorts the list. show builds the editor
 * and the list. The dialog's button then passes the mode and either the picked backup or a newly
 * typed one to the listener. The editor's tag carries the backup picked from the list, and in save
 * mode typing clears it, so the typed text names a new backup. Picking an entry for removal stores
 * it in selectedBackup and opens a confirmation whose positive button deletes it and refreshes the
 * list.
 */
package app.backup4;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.provider.BaseColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BackupAdapter;
import app.backup.DatabaseCopier;
import app.backup3.PreferenceBackup;
import app.db2.PrefBackupTable;
import app.db2.PrefDatabase;
import app.externaldb.ExternalDatabaseHelper;
import app.prefs.PrefBackup;
import dialogs.ConfirmDialogFragment;
import app.logging.Logger;
import ru.ixmevia.lineyka.R;

import java.util.ArrayList;
import java.util.List;

public class BackupDialog {
    private final Context context;
    private final Logger logger;
    private final String fileName;
    private final String defaultName;
    private final DatabaseCopier.Mode mode;
    private List backups;
    private PreferenceBackup selectedBackup;
    private BackupAdapter adapter;
    private BackupDialog.OnBackupSelectedListener listener;
    /**
     * Acts on selectedBackup, which is set just before the confirmation opens, and removes it from
     * the list only when the deletion reports success, so a failed delete leaves the list
     * unchanged.
     */
    private final DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // delete item
                    if (selectedBackup != null && PrefBackup.create(context, 0, selectedBackup).deleteBackup()) {
                        backups.remove(selectedBackup);
                        // обновляем список из адаптера
                        if (adapter != null) {
                            // The adapter exists only after show has run; notifyDataSetChanged
                            // makes the list redraw without the removed entry.
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Starts with an empty list so show still works when the query finds nothing or fails; a null
     * default name becomes an empty string, and backups are loaded before the constructor returns.
     */
    private BackupDialog(Context context, DatabaseCopier.Mode mode, String defaultName, String fileName) {
        this.context = context;
        this.logger = Logger.getInstance();
        this.mode = mode;
        this.defaultName = (defaultName == null) ? "" : defaultName;
        this.fileName = fileName;
        this.backups = new ArrayList<>(0);
        this.selectedBackup = null;
        this.adapter = null;

        loadBackups();
    }

    /**
     * The text is set before the tag because in save mode setText fires the watcher that clears
     * the tag, so the other order would lose the picked backup; a null backup changes nothing.
     */
    private static void bindBackupToEditor(EditText editText, PreferenceBackup backup) {
        if (backup != null) {
            editText.setText(backup.getName3());
            editText.setTag(backup);
        }
    }

    /**
     * Запоминаем выбранный backup и отображаем диалог
     * подтверждения его удаления
     *
     * @param activity activity, через FragmentManager которой показывается диалог
     * @param backup   объект Backup
     */
    private void selectBackupAndConfirm(final AppCompatActivity activity, PreferenceBackup backup) {
        selectedBackup = backup;
        // показываем диалог подтверждения удаления backup
        showDeleteConfirm(activity.getSupportFragmentManager());
    }

    /**
     * The dialog and which arguments are not read and the tag alone decides the result: a picked
     * backup is passed as is, otherwise a new one with id 0, this file name and the editor text is
     * built; without a listener nothing happens.
     */
    private void notifySelection(EditText editText, DialogInterface dialog, int which) {
        if (listener != null) {
            Object tag = editText.getTag();
            if (tag instanceof PreferenceBackup) {
                PreferenceBackup backup = (PreferenceBackup) tag;
                listener.onBackupSelected(mode, backup);
            } else {
                String chosenName = editText.getText().toString();
                // в качестве имени файла backup-база backup-настроек
                // используем имя текущих настроек, к которым принадлежит backup
                // в качестве имени backup'а используем набранное пользователем
                listener.onBackupSelected(mode, new PreferenceBackup(0, fileName, chosenName));
            }
        }
    }

    /**
     * Rows whose _id is missing or below 1, or whose name is missing or empty, are skipped; a row
     * with _id 0 and name "a" is dropped. An empty cursor or an SQLException leaves the list as it
     * was, and the database and cursor are closed in every case.
     */
    private void loadBackups() {
        String sql = PrefBackupTable.selectByPrefName(fileName);
        logger.logQuery(sql);
        try (ExternalDatabaseHelper db = PrefDatabase.openReadOnly(context)) {
            Cursor cursor = db.querySql(sql);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && (cursor.getCount() > 0)) {
                        // create list
                        this.backups = new ArrayList<>(cursor.getCount());
                        do {
                            int id, columnIndex;
                            String name;

                            // parse cursor
                            columnIndex = cursor.getColumnIndex(BaseColumns._ID);
                            id = (columnIndex > -1) ? cursor.getInt(columnIndex) : 0;
                            columnIndex = cursor.getColumnIndex("name");
                            name = (columnIndex > -1) ? cursor.getString(columnIndex) : null;

                            if ((id > 0) && !TextUtils.isEmpty(name))
                                this.backups.add(new PreferenceBackup(id, this.fileName, name));
                        } while (cursor.moveToNext());
                        // sort list
                        PreferenceBackup.sortByName(this.backups);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (SQLException e) {
            logger.logError(e, sql);
        }
    }

    /**
     * Restore mode has no default name, so the editor starts empty and is filled only by picking a
     * list entry.
     */
    public static BackupDialog forRestore(Context context, String fileName) {
        return new BackupDialog(context, DatabaseCopier.Mode.RESTORE, null, fileName);
    }

    public static BackupDialog forSave(Context context, String defaultBackupName, String fileName) {
        return new BackupDialog(context, DatabaseCopier.Mode.SAVE, defaultBackupName, fileName);
    }

    /**
     * Uses deleteClickListener, so the backup to delete must already be stored in selectedBackup,
     * as selectBackupAndConfirm does first.
     */
    public void showDeleteConfirm(final FragmentManager fm) {
        ConfirmDialogFragment
                .newListenerDialog(deleteClickListener)
                .setTitle(context.getResources().getString(R.string.dialogBackupTitulDelete))
                .setMessage(context.getResources().getString(R.string.dialogBackupConfirmDeleteMsg))
                .setPositiveText(context.getString(R.string.btn_positive))
                .setNegativeText(context.getString(R.string.btn_negative))
                .show(fm, "DLG_BACKUPPREF_CONFIRM_DELETE");
    }

    public void setListener(BackupDialog.OnBackupSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each call creates a new adapter, and that adapter is the one the delete handler refreshes
     * afterwards.
     */
    public void show(final AppCompatActivity activity) {
        View root = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_backup_pref, null);
        final EditText editText = (EditText) root.findViewById(R.id.editDialogBackup);
        if (this.mode == DatabaseCopier.Mode.SAVE) {
            // Выбор, введенное имя - имя backup'а (не файла!)
            editText.setEnabled(true);
            editText.setText(this.defaultName);
            // Clears the tag on every edit so that a typed name is saved as a new backup rather
            // than over the one picked earlier.
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable edit) {
                    // имя набирается руками, не нужно помнить какой был выбран backup
                    editText.setTag(null);
                }

                @Override
                public void beforeTextChanged(CharSequence string, int i1, int i2, int i3) {
                    // Do nothing
                }

                @Override
                public void onTextChanged(CharSequence string, int i1, int i2, int i3) {
                    // Do nothing
                }

            });
        } else {
            // Запрет на ввод редактора вручную - только restore
            editText.setEnabled(false);
            editText.setHint(this.context.getResources().getString(R.string.editDialogBackupRestoreHint));
        }
        // список backup'ов
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rvDialogBackup);
        recyclerView.setAdapter(this.adapter = new BackupAdapter(context, this.backups));
        // The action callback copies the entry into the editor, while the select callback asks to
        // delete it.
        this.adapter.setActionListener(backup -> bindBackupToEditor(editText, backup));
        this.adapter.setSelectListener(backup -> BackupDialog.this.selectBackupAndConfirm(activity, backup));

        // The mode picks the title, which is also reused as the positive button's text.
        String titul = (this.mode == DatabaseCopier.Mode.SAVE)
                ? context.getResources().getString(R.string.dialogBackupTitulSave)
                : context.getResources().getString(R.string.dialogBackupTitulRestore);

        ConfirmDialogFragment
                .newListenerDialog((dialog, which) -> BackupDialog.this.notifySelection(editText, dialog, which))
                .setTitle(titul)
                .setPositiveText(titul)
                .setCustomView(root)
                .show(activity.getSupportFragmentManager(), "DLG_BACKUPPREF");
    }

    /**
     * Receives the mode this dialog was created with and either the backup picked from the list or
     * a new one built from the typed name.
     */
    public interface OnBackupSelectedListener {
        void onBackupSelected(DatabaseCopier.Mode mode, PreferenceBackup backup);
    }

}
