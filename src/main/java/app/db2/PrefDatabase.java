package app.db2;

import android.content.Context;

import app.externaldb.ExternalDatabaseHelper;

/**
 * Helper for the external database file. The mode is SQLiteDatabase.openDatabase's flags, so
 * openWritable's 1 (OPEN_READONLY) opens for reading and openReadOnly's 0 (OPEN_READWRITE) opens
 * for writing; the callers read and write through them that way.
 */
public class PrefDatabase extends ExternalDatabaseHelper
{
    protected PrefDatabase(Context context, int mode, String dbName)
    {
        // The default file name is always passed alongside dbName.
        super(context, mode, dbName, getDatabaseName2());
    }

    public static String getDatabasePath(Context context) {
        return ExternalDatabaseHelper.getDatabasePath(context,PrefDatabase.getDatabaseName2());
    }

    /**
     * Always "lineyka.sqlite3".
     */
    public static String getDatabaseName2(){
        StringBuilder fullname = new StringBuilder();
        fullname.append("lineyka");
        fullname.append(".sqlite3");
        return fullname.toString();
    }

    public static PrefDatabase openWritable(Context context) {
        return openWritable(context, getDatabaseName2());
    }

    public static PrefDatabase openWritable(Context context, String dbName) {
        return new PrefDatabase(context, 1, dbName);
    }

    public static PrefDatabase openReadOnly(Context context) {
        return openReadOnly(context, getDatabaseName2());
    }

    public static PrefDatabase openReadOnly(Context context, String dbName) {
        return new PrefDatabase(context, 0, dbName);
    }

}
