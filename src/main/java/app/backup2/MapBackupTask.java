/*
 * Handles tables whose rows carry an id that is translated through a shared map on save. When
 * saving, the table is recreated in the named copy, each row with an id above 0 gets its mapped
 * id, and then all rows are inserted. When restoring, the target table is cleared and the rows are
 * inserted as read, with no remapping.
 */
package app.backup2;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.backup.DatabaseCopier;
import app.backup3.PreferenceRecord;
import app.externaldb.ExternalDatabaseHelper;
import app.util2.MapUtils;

public abstract class MapBackupTask extends ListBackupTask {
   protected final String tableName;

   protected final String createTableSql;

   protected final Map map;

   public MapBackupTask(Context context, String name, DatabaseCopier.Mode mode, String tableName, String selectQuery, String createTableSql, Map map) {
      super(context, name, mode, selectQuery);
      this.tableName = tableName;
      this.createTableSql = createTableSql;
      this.map = map;
   }

   /**
    * Returns recreateTable's result for this task's table. saveListData stops when it is false.
    */
   private boolean hasPrefValue() {
      return super.recreateTable(this.tableName, this.createTableSql);
   }

   public static boolean isNonEmpty(PreferenceRecord record) {
      return hasValue(record);
   }

   private static boolean hasValue(PreferenceRecord record) {
      return record.getId() > 0;
   }

   public static void applyItem(MapBackupTask task, PreferenceRecord record) {
      task.applyMapValue(record);
   }

   // Replaces the record's id with its mapped id, or 0 when it has none.
   private void applyMapValue(PreferenceRecord record) {
      // For example, with the map {5→12}, id 5 becomes 12 and id 7 becomes 0.
      record.setId((Integer)MapUtils.getOrDefault(this.map, record.getId(), 0));
   }

   protected void saveListData() {
      if (!this.isEmpty()) {
         this.helper.log(String.format("saveListData %s ...", this.tableName));
         // When saving fails to recreate the table, nothing is inserted.
         if (this.isSaving() && !this.hasPrefValue()) {
            return;
         }

         if (this.isSaving()) {
            // The filter decides only which records get remapped. Records with id 0 or less keep
            // that id and are still inserted by the loop below, because it walks the whole list.
            // The remap changes the records in place.
            this.rows.stream().filter(new NonEmptyPredicate()).forEach(new ItemConsumer(this));
         }

         try (ExternalDatabaseHelper database = this.openTarget()) {
            if (this.isRestoring()) {
               // The target's existing rows are deleted with no where arguments, so restored rows
               // replace what was there.
               database.deleteRows(this.tableName, null, null);
            }

            for (PreferenceRecord record : (List<PreferenceRecord>) this.rows) {
               // Each serialized record is logged together with insertRow's result.
               this.helper.log(record.serialize() + database.insertRow(record.getTable(), record.getName(), record.getValues()));
            }
         }
      }
   }
}
