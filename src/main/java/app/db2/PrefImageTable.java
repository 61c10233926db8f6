/*
 * Builds SQL text for prefImage, which stores BLOB preference values per widget id next to pref's
 * text values. Rows are matched by wid, either inline in the SQL or as a bound ? from
 * widCondition.
 */
package app.db2;

public abstract class PrefImageTable {

    public static final String columns = String.format("%s,%s,%s,%s", "wid", "name", "key", "val");
    public static final String columnsWithId = String.format("%s,%s", "_id", columns);

    public static String createTable() {
        return "CREATE TABLE prefImage (_id INTEGER PRIMARY KEY,wid INTEGER,name TEXT,[key] TEXT,val BLOB);";
    }

    /**
     * Returns "wid=?" for APIs that bind the widget id as a selection argument.
     */
    public static String widCondition(){
        return String.format("%s=?", "wid");
    }

    public static String selectByWid(int wid) {
        return String.format(
                "SELECT * FROM %s WHERE %s = %s",
                "prefImage",
                "wid",
                wid
        );
    }

    public static String selectAll() {
        return String.format("SELECT * FROM %s", "prefImage");
    }

    /**
     * Moves every image row of one widget to a new id: updateWid(3, 9) yields "UPDATE prefImage
     * SET wid=9 WHERE wid=3".
     */
    public static String updateWid (int oldWid, int newWid) {
        return String.format("UPDATE %s SET %s=%s WHERE %s=%s", "prefImage", "wid", newWid, "wid", oldWid);
    }
}
