/*
 * Saves the app's preference database to a document chosen by Uri, or restores it from one. The
 * private constructor builds one task per preference table, and all of them share the document
 * name and mode. PrefTask and ImageBackupTask also share one widget id map, built once here.
 * Saving reads every table into memory, writes the rows into the named copy, then copies the file
 * at getDatabasePath() to the Uri. Restoring copies the Uri's file to that path, reads every table
 * from it, deletes the file and writes the rows into the app's own database.
 */
package app.backup2;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import app.backup.DatabaseCopier;
import app.backup3.WidgetIdMapper;
import app.util2.FileUtils;

public class BackupManager extends BaseBackupTask {
   private final PrefBackupSImageTask prefBackupSImageTask;

   private final PrefBackupSTask prefBackupSTask;

   private final PrefBackupTask prefBackupTask;

   private final ImageBackupTask imageBackupTask;

   private final Uri uri;

   private final PrefTask prefTask;

   /**
    * The tasks' shared name is the display name of the picked document. The id map is built once
    * so that both map-based tasks translate ids the same way.
    */
   private BackupManager(Context context, Uri uri, DatabaseCopier.Mode mode) {
      super(context, FileUtils.getDocumentName(context, uri), mode);
      this.helper.logTagged("file name = " + this.name, "Backup");
      this.uri = uri;
      this.prefBackupTask = new PrefBackupTask(context, this.name, mode);
      this.prefBackupSTask = new PrefBackupSTask(context, this.name, mode);
      this.prefBackupSImageTask = new PrefBackupSImageTask(context, this.name, mode);
      Map idMap = (new WidgetIdMapper(context)).buildWidgetIdMap();
      this.prefTask = new PrefTask(context, this.name, mode, idMap);
      this.imageBackupTask = new ImageBackupTask(context, this.name, mode, idMap);
   }

   /**
    * The copy direction follows the mode. The method returns false without copying when the
    * database path yields no Uri. "DB copied" is logged whatever copyFile returned.
    */
   private boolean copyDatabase() {
      Uri databaseUri = FileUtils.getFileUri(this.getDatabasePath());
      if (databaseUri == null) {
         return false;
      }
      boolean copied;
      if (this.isSaving()) {
         this.helper.log("copy DB into destination file ...");
         copied = FileUtils.copyFile(this.context, databaseUri, this.uri);
      } else {
         this.helper.log("copy DB from select file ...");
         copied = FileUtils.copyFile(this.context, this.uri, databaseUri);
      }
      this.helper.log("DB copied");
      return copied;
   }

   private void deleteDatabase() {
      String path = this.getDatabasePath();
      this.helper.log("deleting DB: path2db = " + path);
      if (FileUtils.deleteFile(path)) {
         this.helper.log("database deleted!");
      }

   }

   /**
    * The copy must come first because fillAllLists reads from the copied file. The file is deleted
    * only after its rows are held in memory. A false result stops the restore before anything in
    * the app's database is touched.
    */
   private boolean restoreDatabase() {
      if (!this.copyDatabase()) {
         return false;
      } else if (!this.fillAllLists()) {
         return false;
      } else {
         this.deleteDatabase();
         this.saveAllLists();
         return true;
      }
   }

   public static boolean restore(Context context, Uri uri) {
      return (new BackupManager(context, uri, DatabaseCopier.Mode.RESTORE)).restoreDatabase();
   }

   /**
    * The rows are read and written into the named copy before that file is copied out, so the
    * document gets the freshly written tables. If no table has rows, nothing is written or copied.
    */
   private boolean saveDatabase() {
      if (!this.fillAllLists()) {
         return false;
      } else {
         this.saveAllLists();
         return this.copyDatabase();
      }
   }

   public static boolean save(Context context, Uri uri) {
      return (new BackupManager(context, uri, DatabaseCopier.Mode.SAVE)).saveDatabase();
   }

   /**
    * The non-short-circuit | makes every task fill even after one has succeeded. For example, if
    * only PrefTask finds rows, the result is true and the other tasks skip writing because their
    * lists are empty.
    */
   protected boolean fillAllLists() {
      boolean prefBackupFilled = this.prefBackupTask.fillListData();
      boolean prefBackupSFilled = this.prefBackupSTask.fillListData();
      boolean prefBackupSImageFilled = this.prefBackupSImageTask.fillListData();
      boolean prefFilled = this.prefTask.fillListData();
      boolean imageFilled = this.imageBackupTask.fillListData();
      boolean filled = prefBackupFilled | prefBackupSFilled | prefBackupSImageFilled | prefFilled | imageFilled;
      this.helper.log("fillListData = " + filled);
      return filled;
   }

   protected void saveAllLists() {
      this.prefBackupTask.saveListData();
      this.prefBackupSTask.saveListData();
      this.prefBackupSImageTask.saveListData();
      this.prefTask.saveListData();
      this.imageBackupTask.saveListData();
   }
}
