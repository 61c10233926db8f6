/*
 * Handles the "prefBackupS" table and reads each row as a PreferenceStringBackup, without id
 * remapping. Saving recreates the table in the named copy before inserting. Restoring first
 * deletes the rows in the app's database. Nothing is written when no rows were read.
 */
package app.backup2;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

import app.backup.DatabaseCopier;
import app.backup3.PreferenceStringBackup;
import app.db2.PrefBackupSTable;
import app.externaldb.ExternalDatabaseHelper;

public class PrefBackupSTask extends ListBackupTask {
   public PrefBackupSTask(Context context, String name, DatabaseCopier.Mode mode) {
      super(context, name, mode, PrefBackupSTable.selectAll());
   }

   /**
    * saveListData returns early when this reports false.
    */
   private boolean hasPrefBackupS() {
      return super.recreateTable("prefBackupS", PrefBackupSTable.createTable());
   }

   @Override
   protected String getClassName() {
      return this.getClass().getCanonicalName();
   }

   @Override
   protected PreferenceStringBackup readEntry(Cursor cursor) {
      return new PreferenceStringBackup(cursor);
   }

   protected void saveListData() {
      if (!this.isEmpty()) {
         this.helper.log("saveListData PrefBackupS...");
         if (this.isSaving() && !this.hasPrefBackupS()) {
            return;
         }

         try (ExternalDatabaseHelper database = this.openTarget()) {
            if (this.isRestoring()) {
               // Old rows are removed so that the restored rows fully replace the table's
               // contents.
               database.deleteRows("prefBackupS", null, null);
            }

            for (PreferenceStringBackup entry : (List<PreferenceStringBackup>) this.rows) {
               this.helper.log(entry.serialize() + database.insertRow(entry.getTable(), entry.getName(), entry.getValues()));
            }
         }
      }
   }
}
