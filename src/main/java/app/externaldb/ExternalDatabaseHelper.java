/*
 * Base for helpers that keep an SQLite file in the app's database directory and seed it from an
 * asset of the same name when no readable file exists. The constructor opens it at once.
 * openDatabase first calls prepareDatabase, which probes the file read-only, lets SQLiteOpenHelper
 * create an empty one if it is missing and copies the asset over it. It then opens the path
 * directly with the caller's flags and caches the handle in database. The row and SQL methods all
 * check for a usable handle first and report failure by return value, logging SQL errors instead
 * of throwing them.
 */
package app.externaldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import app.logging.LogcatLogger;
import app.logging.Logger;

public abstract class ExternalDatabaseHelper extends SQLiteOpenHelper
{
  private final Context context;

  protected ExternalDatabaseHelper(final Context context,
                                 final int openFlags,
                                 final String dbName,
                                 final String dbAssetFileName,
                                 final Logger logger)
  {
    // Version is fixed at 1 with no cursor factory; dbName becomes getDatabaseName, which every
    // path lookup reads through getDbFileName.
    super(context, dbName, null, 1);
    this.context = context;
    // A null logger falls back to a LogcatLogger for this context.
    this.logger = logger == null ? new LogcatLogger(context) : logger;
    this.openFlags = openFlags;
    assetName = dbAssetFileName;
    // Must stay after the assignments above, because opening reads logger, assetName and
    // openFlags; an SQLException that escapes is only logged, leaving database null.
    openOnCreate();
  }

  protected ExternalDatabaseHelper(final Context context,
                                          final int openFlags,
                                          final String dbName,
                                          final String dbAssetFileName)
  {
    this(context, openFlags, dbName, dbAssetFileName, null);
  }

  private void openOnCreate()
  {
    try
    {
      openDatabase();
    }
    catch (SQLException sqlerror)
    {
      logger.logError(sqlerror, "ExternalDbOpenHelperBase.setDatabase");
    }
  }

  private final Logger logger;
  private SQLiteDatabase database;
  private final String assetName;
  private final int openFlags;

  /**
   * True only when the file at the database path exists, is not a directory and opens read-only;
   * an empty path, a failed open or any exception gives false, and the probe handle is closed in
   * every case.
   */
  private boolean databaseExists()
  {
    SQLiteDatabase checkDB = null;
    final boolean result;
    try
    {
      final String myPath = getDatabasePath(context, getDbFileName());
      if (!TextUtils.isEmpty(myPath))
      {
        final File dbfile = new File(myPath);
        if ((dbfile.exists())&&(!dbfile.isDirectory()))
        {
          checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }
      }
      if (checkDB == null)
        return false;
      result = true;
    }
    catch (final Exception e)
    {
      logger.logError(e, "checkDataBase Exception");
      return false;
    }
    finally
    {
      if (checkDB != null)
        checkDB.close();
    }
    return result;
  }

  private void copyStream(final InputStream in, final OutputStream out) throws IOException
  {
    final byte[] buffer = new byte[1024];
    int read = 0;
    // Copies in 1024-byte chunks until read returns -1; a read of 0 bytes writes nothing and the
    // loop runs again.
    while (read >= 0)
    {
      read = in.read(buffer);
      if (read < 0)
        break;
      out.write(buffer, 0, read);
    }
  }

  private void prepareDatabase()
  {
    if (databaseExists())
      return;
    try
    {
      // Opening through the helper creates an empty database file at the path (onCreate adds
      // nothing); close then releases that handle before the asset copy overwrites the file.
      getReadableDatabase();
    }
    catch (final SQLiteException e)
    {
      logger.logError(e, "getReadableDatabase SQLiteException");
    }
    finally
    {
      close();
    }
    // copyDatabaseFromAssets opens the asset named by getDbFileName, so the copy runs only when
    // assetName equals that name; otherwise the empty file stays.
    if (!assetName.equals(getDbFileName()))
      return;
    copyDatabaseFromAssets();
  }

  public static String getDatabasePath(final Context context, final String dbName)
  {
    if (TextUtils.isEmpty(dbName))
      return "";
    final File db = context.getDatabasePath(dbName);
    // An empty name gives an empty path, which callers treat as failure; otherwise every slash is
    // doubled, so /data/app.db becomes //data//app.db.
    return db.getAbsolutePath().replaceAll("/","//");
  }

  /**
   * Inverted result: true means the handle is null or closed (and is logged), false means it is
   * open and usable.
   */
  private boolean checkDatabase()
  {
    if (database == null)
    {
      logger.logError(new Exception("Error checkDatabase"), "database == null");
    }
    else
    {
      if (database.isOpen())
        return false;
      logger.logError(new Exception("Error checkDatabase"), "database is not open");
    }
    return true;
  }

  public boolean updateRows(String table,
                          final ContentValues values,
                          final String whereClause,
                          final String[] whereArgs)
  {
    if (checkDatabase())
      return false;
    long num = 0;
    try
    {
      num = database.update(table, values, whereClause, whereArgs);
    }
    catch (final SQLException sqlerror)
    {
      logger.logError(sqlerror, "Error on update: " + values);
    }
    // True only if at least one row changed; a caught SQLException leaves num at 0.
    return num > 0;
  }

  public void copyDatabaseFromAssets()
  {
    InputStream in = null;
    OutputStream out = null;
    try
    {
      final String dbname = getDbFileName(); // Open your local db as the input stream
      in = context.getAssets().open(dbname);
      final String outFileName = getDatabasePath(context, dbname);   // Path to the just created empty db
      // Returning here still runs the finally block, which closes the asset stream.
      if (TextUtils.isEmpty(outFileName))
        return;
      // FileOutputStream truncates the existing file, so the empty database is replaced by the
      // asset's bytes.
      out = new FileOutputStream(outFileName);
      copyStream(in, out);
    }
    catch (final IOException e)
    {
      logger.logError(e, "copyFile IOException");
    }
    finally
    {
      try
      {
        if (in != null)
          in.close();
      }
      catch (IOException e)
      {
        logger.logError(e, "in.close IOException");
      }
      // Each stream is closed in its own try, so a failure closing the input still lets the output
      // be closed.
      try
      {
        if (out != null)
          out.close();
      }
      catch (IOException e)
      {
        logger.logError(e, "out.close IOException");
      }
    }
  }

  @Override
  public synchronized void close()
  {
    // The field keeps the closed handle, so a later openDatabase returns it and checkDatabase
    // rejects each operation.
    if(database != null)
      database.close();
    super.close();
  }

  public int deleteRows(String table, String whereClause, String[] whereArgs)
  {
    if (checkDatabase())
      return 0;
    int num = 0;
    String restring = "";
    try
    {
      // The description is built before the delete so it can be logged together with whether any
      // row was removed; the count, or 0 on failure, is returned.
      restring = String.format("DELETE FROM %s WHERE %s (where args = %s)", table, whereClause, Arrays.toString(whereArgs));
      num = database.delete(table, whereClause, whereArgs);
      logger.log(String.format("%s ... %s", restring, num > 0));
    }
    catch (SQLException sqlerror)
    {
      logger.logError(sqlerror, "ExternalDbOpenHelperBase.delete");
    }
    return num;
  }

  public void clearTables(final String... tables)
  {
    for (final String table : tables)
    {
      if (TextUtils.isEmpty(table))
        continue;
      // A null field makes deleteWhere issue DELETE FROM with no WHERE, removing every row; the 0L
      // id is then unused.
      deleteWhere(table, null, 0L);
    }
  }

  public boolean deleteWhere(final String table, final String field, final long id)
  {
    if (TextUtils.isEmpty(table))
    {
      logger.log("The table parameter cannot be empty");
      return false;
    }
    String sql = "DELETE FROM ";
    sql += table;
    // Field and id are concatenated into the SQL text: table items, field id and 5 give DELETE
    // FROM items WHERE id = 5.
    if (!TextUtils.isEmpty(field))
      sql += " WHERE " + field + " = " + id;
    boolean result = execute(sql);
    logger.log(String.format("%s ... %s", sql, result));
    return result;
  }

  public boolean execute(final String sql)
  {
    return executeSql(sql, true);
  }

  public boolean executeSql(final String sql, final boolean logerror)
  {
    // An unusable database returns false whatever logerror says; the flag only governs logging of
    // SQL failures.
    if (checkDatabase())
      return false;
    try
    {
      database.execSQL(sql);
      return true;
    }
    catch (SQLException sqlerror)
    {
      if (logerror)
        logger.logQueryError(sqlerror, sql);
      return false;
    }
  }

  public Cursor querySql(final String sqlquery)
  {
    if (checkDatabase())
      return null;
    logger.log("querySQL: " + sqlquery);
    try
    {
      // The returned Cursor stays open and belongs to the caller; null signals an unusable
      // database or any query exception.
      return database.rawQuery(sqlquery, null);
    }
    catch(Exception e)
    {
      logger.logError(e, this.getClass().getCanonicalName() + ".getCursor");
      return null;
    }
  }

  public String getDbFileName()
  {
    return getDatabaseName();
  }

  public boolean insertRow(final String table, final String nullColumnHack, final ContentValues values)
  {
    return insertRowId(table, nullColumnHack, values) != -1;
  }

  public long insertRowId(final String table, final String nullColumnHack, final ContentValues values)
  {
    if (checkDatabase())
      return -1;
    long num = -1;
    try
    {
      // insertOrThrow raises SQLException instead of returning -1, so on failure the values are
      // logged and num keeps -1, which insertRow turns into false.
      num = database.insertOrThrow(table, nullColumnHack, values);
    }
    catch (final SQLException sqlerror)
    {
      logger.logError(sqlerror, "Error on insert: " + values);
    }
    return num;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
  }

  /**
   * Runs only for handles opened through the helper, such as the probe in prepareDatabase, not for
   * the handle openDatabase opens directly; a failure disabling write-ahead logging is logged and
   * ignored.
   */
  @Override
  public void onOpen(SQLiteDatabase db)
  {
    super.onOpen(db);
    try
    {
      db.disableWriteAheadLogging();
    }
    catch (IllegalStateException sqlerror)
    {
      logger.logError(sqlerror, "ExternalDbOpenHelperBase.onOpen disableWriteAheadLogging");
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }

  public SQLiteDatabase openDatabase()
  {
    // On an empty path or SQLiteException this returns null and database stays null, so the next
    // call repeats the preparation; once set, the cached handle is returned as is.
    if (database == null)
    {
      prepareDatabase();
      try
      {
        if (TextUtils.isEmpty(getDatabasePath(context, getDbFileName())))
        {
          logger.log("ExternalDbOpenHelperBase.openDatabase pathdb is empty");
          return null;
        }
        database = SQLiteDatabase.openDatabase(getDatabasePath(context, getDbFileName()), null, openFlags);
      }
      catch(SQLiteException sqlerror)
      {
        logger.logError(sqlerror, "ExternalDbOpenHelperBase.openDatabase");
        return null;
      }
    }
    return database;
  }
}
