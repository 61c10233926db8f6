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
      // Saving reads from the app's own prefs database; restoring opens the named copy for
      // writing.
      return this.isSaving() ? this.openReadable() : this.openWritable();
   }

   protected PrefDatabase openTarget() {
      // The target for inserts: saving writes into the named copy, restoring into the app
      // database.
      return this.isSaving() ? this.openDatabase() : this.openReadOnly();
   }

   protected PrefDatabase openWritable() {
      return PrefDatabase.openWritable(this.context, this.name);
   }

   protected PrefDatabase openReadable() {
      return PrefDatabase.openWritable(this.context);
   }

   @Override
   protected PrefDatabase openDatabase() {
      return PrefDatabase.openReadOnly(this.context, this.name);
   }

   protected PrefDatabase openReadOnly() {
      return PrefDatabase.openReadOnly(this.context);
   }
}
