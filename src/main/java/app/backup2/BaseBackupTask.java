/*
 * Picks which preference database each table task reads from and writes to, based on the mode.
 * Saving reads the app's own database and writes the named copy. Restoring reads the named copy
 * and writes the app's own database.
 */
package app.backup2;

import android.content.Context;

import app.backup.DatabaseCopier;
import app.db2.PrefDatabase;
import app.logging.Logger;

public abstract class BaseBackupTask extends DatabaseCopier {
   public BaseBackupTask(Context context, String name, DatabaseCopier.Mode mode) {
      super(context, name, mode, Logger.getInstance(), null);
   }

   protected PrefDatabase openSource() {
      // Saving reads from the app's own prefs database; restoring reads from the named copy.
      return this.isSaving() ? this.openReadable() : this.openCopyReadable();
   }

   /**
    * This is the mirror of openSource: saving writes the named copy through openDatabase, and
    * restoring writes the app's own database.
    */
   protected PrefDatabase openTarget() {
      return this.isSaving() ? this.openDatabase() : this.openWritable();
   }

   protected PrefDatabase openCopyReadable() {
      return PrefDatabase.openReadOnly(this.context, this.name);
   }

   protected PrefDatabase openReadable() {
      return PrefDatabase.openReadOnly(this.context);
   }

   @Override
   protected PrefDatabase openDatabase() {
      return PrefDatabase.openWritable(this.context, this.name);
   }

   protected PrefDatabase openWritable() {
      return PrefDatabase.openWritable(this.context);
   }
}
