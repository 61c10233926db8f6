/*
 * Builds SQL text for the prefBackupS table, the text-valued counterpart of prefBackupSImage.
 * insertRows copies a widget's pref rows under one backup id.
 */
package app.db2;

public abstract class PrefBackupSTable {

    public static final String columns = String.format("%s,%s,%s", "idPrefBackup", "key", "val");
    public static final String columnsWithId = String.format("%s,%s", "_id", columns);

    public static String createTable() {
        return "CREATE TABLE prefBackupS (_id INTEGER PRIMARY KEY UNIQUE NOT NULL,idPrefBackup INTEGER NOT NULL,[key] TEXT NOT NULL,val TEXT);";
    }

    /**
     * The appended excludeSoCondition adds " AND key NOT IN ('so')", so the widget's so row is
     * left out of the backup.
     */
    public static String insertRows(long backup_id, int wid) {
        return String.format("INSERT INTO %s(%s) SELECT %s,%s,%s FROM %s WHERE %s=%s%s", "prefBackupS", columns,
                backup_id, "key", "val", "pref", "wid", wid, PrefTable.excludeSoCondition());
    }

    public static String selectAll() {
        return String.format("SELECT * FROM %s", "prefBackupS");
    }
}
