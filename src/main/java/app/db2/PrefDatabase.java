/*
 * Opens the app's external SQLite file in read-only or read-write mode through
 * ExternalDatabaseHelper. The file is lineyka.sqlite3 unless the caller names another. The
 * constructor is protected, so callers go through the static open methods.
 */
package app.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.externaldb.ExternalDatabaseHelper;

/**
 * Helper for the external database file. The mode is SQLiteDatabase.openDatabase's flags.
 */
public class PrefDatabase extends ExternalDatabaseHelper
{
    protected PrefDatabase(Context context, int mode, String dbName)
    {
        // The default name is passed along with dbName, so the helper gets both the requested file
        // and the default one.
        super(context, mode, dbName, getDefaultDatabaseName());
    }

    /**
     * Resolves the path of the default file, whatever name was used when opening.
     */
    public static String getDatabasePath(Context context) {
        return ExternalDatabaseHelper.getDatabasePath(context,PrefDatabase.getDefaultDatabaseName());
    }

    /**
     * Always returns "lineyka.sqlite3".
     */
    public static String getDefaultDatabaseName(){
        StringBuilder fullname = new StringBuilder();
        fullname.append("lineyka");
        fullname.append(".sqlite3");
        return fullname.toString();
    }

    /**
     * The overloads that take no name open the default file.
     */
    public static PrefDatabase openReadOnly(Context context) {
        return openReadOnly(context, getDefaultDatabaseName());
    }

    public static PrefDatabase openReadOnly(Context context, String dbName) {
        return new PrefDatabase(context, SQLiteDatabase.OPEN_READONLY, dbName);
    }

    public static PrefDatabase openWritable(Context context) {
        return openWritable(context, getDefaultDatabaseName());
    }

    public static PrefDatabase openWritable(Context context, String dbName) {
        return new PrefDatabase(context, SQLiteDatabase.OPEN_READWRITE, dbName);
    }

}
