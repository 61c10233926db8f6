/*
 * Handles the "prefBackup" table and reads each row as a PreferenceBackup, with no id remapping.
 * Saving recreates the table in the named copy and inserts the rows. Restoring clears the app's
 * table and inserts them there. An empty list leaves the target untouched.
 */
package app.backup2;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

import app.backup.DatabaseCopier;
import app.backup3.PreferenceBackup;
import app.db2.PrefBackupTable;
import app.externaldb.ExternalDatabaseHelper;

public class PrefBackupTask extends ListBackupTask {
   public PrefBackupTask(Context context, String name, DatabaseCopier.Mode mode) {
      super(context, name, mode, PrefBackupTable.selectAll());
   }

   /**
    * The save stops when recreating the table reports false.
    */
   private boolean hasPrefBackup() {
      return super.recreateTable("prefBackup", PrefBackupTable.createTable());
   }

   @Override
   protected String getClassName() {
      return this.getClass().getCanonicalName();
   }

   @Override
   protected PreferenceBackup readEntry(Cursor cursor) {
      return new PreferenceBackup(cursor);
   }

   protected void saveListData() {
      if (!this.isEmpty()) {
         this.helper.log("saveListData PrefBackup...");
         if (this.isSaving() && !this.hasPrefBackup()) {
            return;
         }

         try (ExternalDatabaseHelper database = this.openTarget()) {
            // Old rows are cleared only on restore, since saving has just recreated the table.
            if (this.isRestoring()) {
               database.deleteRows("prefBackup", null, null);
            }

            for (PreferenceBackup entry : (List<PreferenceBackup>) this.rows) {
               this.helper.log(entry.serialize() + database.insertRow(entry.getTable(), entry.getName(), entry.getValues()));
            }
         }
      }
   }
}
