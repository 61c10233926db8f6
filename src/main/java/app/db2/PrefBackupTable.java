/*
 * Builds SQL text for prefBackup, which has one row per saved backup with its name and the pref
 * name it belongs to. Names go into quoted literals through escapeQuotes.
 */
package app.db2;

import android.text.TextUtils;

public abstract class PrefBackupTable {

    public static final String columns = String.format("%s,%s", "name_pref", "name");
    public static final String columnsWithId = String.format("%s,%s", "_id", columns);

    /**
     * Counts rows whose name starts with the given text: "ab" gives LIKE 'ab%'. A null or empty
     * name gives LIKE '%', which counts every row.
     */
    public static String countByName(String name) {
        return String.format("SELECT COUNT(*) FROM %s WHERE %s LIKE '%s%s'", "prefBackup", "name",
                (TextUtils.isEmpty(name)) ? "" : escapeQuotes(name), "%");
    }

    public static String createTable() {
        return "CREATE TABLE prefBackup (_id INTEGER PRIMARY KEY UNIQUE NOT NULL,name TEXT NOT NULL,name_pref TEXT NOT NULL);";
    }

    public static String selectByPrefName(String name) {
        return String.format("%s WHERE %s = '%s'", selectAll(), "name_pref", escapeQuotes(name));
    }

    /**
     * Doubles single quotes so the value stays inside a quoted literal: O'Neil becomes O''Neil.
     * String.valueOf turns null into the text "null".
     */
    private static String escapeQuotes(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    public static String selectAll() {
        return String.format("SELECT * FROM %s", "prefBackup");
    }
}
