/*
 * Reads every row of one table into the rows list using the given select query, then sorts them
 * with BackupEntryComparator. Subclasses supply the row reader and the table-specific write. rows
 * carries the data from fillListData to the subclass's saveListData, so fill must run first.
 */
package app.backup2;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.backup.DatabaseCopier;
import app.backup3.BackupEntry;
import app.backup3.BackupEntryComparator;
import app.externaldb.ExternalDatabaseHelper;
import app.list.ListSorter;

public abstract class ListBackupTask extends BaseBackupTask {
   private final String selectQuery;

   /**
    * The list is raw, and subclasses cast it to their own entry type when writing.
    */
   protected List rows;

   public ListBackupTask(Context context, String name, DatabaseCopier.Mode mode, String selectQuery) {
      super(context, name, mode);
      this.selectQuery = selectQuery;
      this.rows = new ArrayList(0);
   }

   /**
    * Any failure while reading is logged and the rows read so far are dropped, so no table is
    * replaced by a part of its rows. The rows are always sorted before the emptiness check.
    */
   protected boolean fillListData() {
      this.helper.log("fillListData " + this.getClassName() + " ...");

      // Try-with-resources closes the cursor and then the database, even when reading throws.
      try (ExternalDatabaseHelper database = this.openSource();
           Cursor cursor = database.querySql(this.selectQuery)) {
         // moveToFirst returns false on an empty result, so the list stays as it was and the task
         // reports empty.
         if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
            // This replaces the list with one sized to the row count, which drops rows from any
            // earlier fill.
            this.initRows(cursor);

            while (!cursor.isAfterLast()) {
               this.rows.add(this.readEntry(cursor));
               cursor.moveToNext();
            }

            this.helper.log("rows = " + cursor.getCount());
         }
      } catch (Exception e) {
         this.helper.logError(e, this.getClassName());
         this.rows.clear();
      }

      this.sortRows();
      // True when at least one row was read.
      return !this.isEmpty();
   }

   protected abstract String getClassName();

   protected void initRows(Cursor cursor) {
      this.rows = new ArrayList(cursor.getCount());
   }

   protected boolean isEmpty() {
      return this.rows.size() == 0;
   }

   protected abstract BackupEntry readEntry(Cursor cursor);

   protected void sortRows() {
      ListSorter.sortList(this.rows, new BackupEntryComparator());
   }
}
