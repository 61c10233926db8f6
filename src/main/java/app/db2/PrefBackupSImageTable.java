/*
 * Builds SQL text for the prefBackupSImage table, which holds BLOB preference values saved into a
 * backup. insertRows copies every prefImage row of one widget id and tags each row with the backup
 * id.
 */
package app.db2;

public abstract class PrefBackupSImageTable {

    public static final String columns = String.format("%s,%s,%s", "idPrefBackup", "key", "val");
    public static final String columnsWithId = String.format("%s,%s", "_id", columns);

    public static String createTable() {
        return "CREATE TABLE prefBackupSImage (_id INTEGER PRIMARY KEY UNIQUE NOT NULL,idPrefBackup INTEGER NOT NULL,[key] TEXT NOT NULL,val BLOB);";
    }

    /**
     * Example: insertRows(5, 12) yields "INSERT INTO prefBackupSImage(idPrefBackup,key,val) SELECT
     * 5,key,val FROM prefImage WHERE wid=12".
     */
    public static String insertRows(long backup_id, int wid) {
        return String.format("INSERT INTO %s(%s) SELECT %s,%s,%s FROM %s WHERE %s=%s", "prefBackupSImage", columns,
                backup_id, "key", "val", "prefImage", "wid", wid);
    }

    public static String selectAll() {
        return String.format("SELECT * FROM %s", "prefBackupSImage");
    }
}
