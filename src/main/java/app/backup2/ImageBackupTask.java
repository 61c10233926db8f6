/*
 * Handles the "prefImage" table and reads each row as a PreferenceImageRecord. MapBackupTask
 * supplies the id remapping through the shared widget id map and the writing step.
 */
package app.backup2;

import android.content.Context;
import android.database.Cursor;

import java.util.Map;

import app.backup.DatabaseCopier;
import app.backup3.PreferenceImageRecord;
import app.db2.PrefImageTable;

public class ImageBackupTask extends MapBackupTask {
   public ImageBackupTask(Context context, String name, DatabaseCopier.Mode mode, Map idMap) {
      super(context, name, mode, "prefImage", PrefImageTable.selectAll(), PrefImageTable.createTable(), idMap);
   }

   @Override
   protected String getClassName() {
      return this.getClass().getCanonicalName();
   }

   @Override
   protected PreferenceImageRecord readEntry(Cursor cursor) {
      return new PreferenceImageRecord(cursor);
   }
}
