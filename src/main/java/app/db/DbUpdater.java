/*
 * Handles the app's version lifecycle hooks. On a new install it opens the preference database
 * read-only and closes it again. On an update it saves a backup copy of the database, reads the
 * rows of five preference tables into a set, replaces the database through copyDatabaseFromAssets,
 * then clears those five tables and inserts the saved rows back. Cleanup creates the notification
 * channels, and finish rechecks the alarms.
 */
package app.db;

import app.alarm.AlarmScheduler;
import backup.DataPrefSpec;
import backup.DataPrefImageSpec;
import backup.DataPrefBackupSpec;
import backup.DataPrefBackupSSpec;
import backup.DataPrefBackupSImageSpec;
import app.backup2.BackupManager;
import app.backup3.BackupEntry;
import app.db2.PrefBackupSTable;
import app.db2.PrefBackupSImageTable;
import app.db2.PrefBackupTable;
import app.db2.PrefDatabase;
import app.db2.PrefImageTable;
import app.db2.PrefTable;
import app.externaldb.ExternalDatabaseHelper;
import app.logging.Logger;
import app.notify.NotifyCreator;
import app.util2.FileUtils;
import app.version.VersionChecker;

import android.content.Context;
import android.net.Uri;

import java.util.Set;

import ru.ixmevia.lineyka.R;

public class DbUpdater extends VersionChecker {

    public DbUpdater(Context context) {
        // The false flag goes to VersionChecker, whose handling is defined there.
        super(context, false);
    }

    public static DbUpdater create(Context context) {
        return new DbUpdater(context);
    }

    @Override
    public void checkVersion() {
        super.checkVersion();
    }

    @Override
    protected void onNewInstall() {
        Logger.getInstance().log("createNewDb");
        // The helper is opened and closed at once, so this hook touches the database without
        // reading from it.
        final ExternalDatabaseHelper helper = PrefDatabase.openReadOnly(context);
        helper.close();
    }

    @Override
    protected void onUpdate() {

        final Logger logger = Logger.getInstance();

        logger.log("----- VersionCreator.moveDataOnUpdateDB start -----");
        logger.log("backup current data ...");

        // The name is the string resource prefix followed by "before-build-", the current version
        // code and ".sqlite3"; for example, a prefix "bk_" and version 42 give
        // "bk_before-build-42.sqlite3".
        final String fileNameDb =  String.format(
                "%sbefore-build-%s%s",
                context.getResources().getString(R.string.prefixFileNameBackup),
                getCurrentVersionCode(),
                ".sqlite3");

        final String pathBackup = FileUtils.getExternalDirPath(context) + "/" + fileNameDb;
        logger.log("pathBackup = " + pathBackup);
        final Uri uriBackup = FileUtils.getFileUri(pathBackup);
        // The backup is saved only when a Uri could be built for the path; otherwise the update
        // carries on without a backup copy.
        if (uriBackup != null) {
            logger.log("uriBackup = " + uriBackup);
            BackupManager.save(context, uriBackup);
        }
        logger.log("coping pref ...");
        // The rows must be read before the tables are cleared below, because this set is the only
        // copy of the preference data that gets written back.
        final Set<BackupEntry> prefs = SetFactory.newArraySet();

        prefs.addAll(new DataPrefSpec().queryPrefKeys(context, PrefTable.selectAll()));
        prefs.addAll(new DataPrefImageSpec().queryPrefKeys(context, PrefImageTable.selectAll()));

        prefs.addAll(new DataPrefBackupSpec().queryPrefKeys(context, PrefBackupTable.selectAll()));
        prefs.addAll(new DataPrefBackupSSpec().queryPrefKeys(context, PrefBackupSTable.selectAll()));
        prefs.addAll(new DataPrefBackupSImageSpec().queryPrefKeys(context, PrefBackupSImageTable.selectAll()));
        // Exceptions from the backup, the queries or this copy are not caught here, so they leave
        // onUpdate before the tables are cleared.
        try ( final ExternalDatabaseHelper helper = PrefDatabase.openReadOnly(context) ) {
            helper.copyDatabaseFromAssets();
        }
        logger.log("coping seaved data on updated db ...");
        try ( final ExternalDatabaseHelper helper = PrefDatabase.openWritable(context)) {
            logger.log("clear tables ...");
            // The names passed here must match the tables the five queries above read from, or
            // saved rows would be inserted next to stale ones.
            helper.clearTables(
                    "pref",
                    "prefImage",
                    "prefBackup",
                    "prefBackupS",
                    "prefBackupSImage"
            );
            logger.log(String.format("saving tables pref (%s) ... ", prefs.size() ));
            // Each log line joins the entry's serialized form with whatever insertRow returns for
            // that row.
            for (final BackupEntry entry : prefs) {
                logger.log( entry.serialize() + helper.insertRow(
                        entry.getTable(),
                        entry.getName(),
                        entry.getValues())
                );
            }
        }
        catch (Exception e) {
            logger.logError(e, "VersionCreator.moveDataOnUpdateDB");
        }
        logger.log("----- VersionCreator.moveDataOnUpdateDB finish -----");
    }

    @Override
    protected void onCleanup() {
        NotifyCreator.createChannels(context);
    }

    @Override
    protected void onFinish() {
        AlarmScheduler.checkAlarms(context, false);
    }
}
