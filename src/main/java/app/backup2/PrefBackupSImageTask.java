/*
 * Handles the "prefBackupSImage" table and reads each row as a PreferenceImageBackup, with no id
 * remapping. Saving recreates the table in the named copy and inserts every row. Restoring deletes
 * the rows in the app's database and inserts the read ones. An empty list writes nothing and
 * leaves the target table as it was.
 */
package app.backup2;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

import app.backup.DatabaseCopier;
import app.backup3.PreferenceImageBackup;
import app.db2.PrefBackupSImageTable;
import app.externaldb.ExternalDatabaseHelper;

public class PrefBackupSImageTask extends ListBackupTask {
   public PrefBackupSImageTask(Context context, String name, DatabaseCopier.Mode mode) {
      super(context, name, mode, PrefBackupSImageTable.selectAll());
   }

   /**
    * recreateTable's result decides whether the save continues.
    */
   private boolean hasPrefBackupSImage() {
      return super.recreateTable("prefBackupSImage", PrefBackupSImageTable.createTable());
   }

   @Override
   protected String getClassName() {
      return this.getClass().getCanonicalName();
   }

   @Override
   protected PreferenceImageBackup readEntry(Cursor cursor) {
      return new PreferenceImageBackup(cursor);
   }

   protected void saveListData() {
      if (!this.isEmpty()) {
         this.helper.log("saveListData PrefBackupSImage...");
         // Only saving recreates the table. Restoring writes into the app's existing table.
         if (this.isSaving() && !this.hasPrefBackupSImage()) {
            return;
         }

         // The target database is closed when the insert loop ends or throws.
         try (ExternalDatabaseHelper database = this.openTarget()) {
            if (this.isRestoring()) {
               database.deleteRows("prefBackupSImage", null, null);
            }

            for (PreferenceImageBackup entry : (List<PreferenceImageBackup>) this.rows) {
               this.helper.log(entry.serialize() + database.insertRow(entry.getTable(), entry.getName(), entry.getValues()));
            }
         }
      }
   }
}
