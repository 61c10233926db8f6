/*
 * Handles the "pref" table and reads each row as a PreferenceEntry. On save, MapBackupTask
 * translates the row ids through the shared widget id map.
 */
package app.backup2;

import android.content.Context;
import android.database.Cursor;

import java.util.Map;

import app.backup.DatabaseCopier;
import app.backup3.PreferenceEntry;
import app.db2.PrefTable;

public class PrefTask extends MapBackupTask {
   public PrefTask(Context context, String name, DatabaseCopier.Mode mode, Map idMap) {
      super(context, name, mode, "pref", PrefTable.selectAll(), PrefTable.createTable(), idMap);
   }

   @Override
   protected String getClassName() {
      return this.getClass().getCanonicalName();
   }

   @Override
   protected PreferenceEntry readEntry(Cursor cursor) {
      return new PreferenceEntry(cursor);
   }
}
