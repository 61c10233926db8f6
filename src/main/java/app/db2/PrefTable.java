/*
 * Builds SQL text for the pref table, which stores text preference values as key/val rows per
 * widget id (wid). It also builds the conditions and queries that PrefQuery and the backup tables
 * use. Values are written straight into the SQL, and string values go through escapeQuotes, which
 * doubles single quotes. Several queries read the views v_pref_so, v_pref_stoptime_false and
 * v_pref_timeout_true.
 */
package app.db2;

import android.text.TextUtils;

public abstract class PrefTable {

    public static final String columns = String.format("%s,%s,%s,%s", "wid", "name", "key", "val");
    public static final String columnsWithId = String.format("%s,%s", "_id", columns);

    public static String createTable() {
        return "CREATE TABLE pref (_id INTEGER PRIMARY KEY,wid INTEGER,name TEXT,[key] TEXT,val TEXT);";
    }

    public static String widCondition(){
        return String.format("%s=?", "wid");
    }

    /**
     * Lists only positive widget ids; rows with a zero or negative wid are skipped.
     */
    public static String selectDistinctWids() {
        return String.format("SELECT DISTINCT %s FROM %s WHERE %s > 0;", "wid", "pref", "wid");
    }

    /**
     * Finds the smallest or largest integer stored under key 'so' and steps one past it. With
     * values 2, 5 and -1, min gives -1-1 = -2 and max gives 5+1 = 6. IFNULL turns an empty set
     * into 0, so the result is then -1 or +1. The REGEXP filter keeps only values made of an
     * optional minus and digits.
     */
    public static String selectExtremeWid(boolean min) {
        return String.format("SELECT IFNULL(%s(CAST(%s AS INTEGER)),0)%s FROM %s WHERE %s='%s' AND %s REGEXP '^-?[0-9]+$'",
                (min) ? "MIN" : "MAX", "val", (min) ? "-1" : "+1", "pref", "key", "so", "val");
    }

    /**
     * Returns one below the lowest wid under -100, or -101 when there is none. For example, a
     * lowest wid of -104 gives -105.
     */
    public static String selectMinWidBelowLimit() {
        return String.format("SELECT IFNULL(MIN(%s), -100) - 1 FROM %s WHERE %s < -100", "wid", "pref", "wid");
    }


    /**
     * Restores a backup into pref under the given wid and name, copying key and val from each
     * prefBackupS row of that backup except key 'so'. Example: insertBackupRow(4, -120, "A")
     * yields "INSERT INTO pref(wid,name,key,val) SELECT -120,'A',key,val FROM prefBackupS WHERE
     * idPrefBackup=4 AND key NOT IN ('so')".
     */
    public static String insertBackupRow(long idPrbaSetup, int wid, String name)
    {
        return String.format("INSERT INTO %s(%s) SELECT %s,'%s',%s,%s FROM %s WHERE %s=%s%s", "pref", columns,
                wid, escapeQuotes(name), "key", "val", "prefBackupS", "idPrefBackup", idPrbaSetup, excludeSoCondition());
    }

    /**
     * The image counterpart of insertBackupRow; it has no so exclusion, so every image row of the
     * backup is copied.
     */
    public static String insertBackupImageRow(long idPrbaSetup, int wid, String name) {
        return String.format("INSERT INTO %s(%s) SELECT %s,'%s',%s,%s FROM %s WHERE %s=%s", "prefImage", PrefImageTable.columns,
                wid, escapeQuotes(name), "key", "val", "prefBackupSImage", "idPrefBackup", idPrbaSetup);
    }

    /**
     * Produces one row per distinct wid, name and so. pref (T) is left-joined to v_pref_so (S) on
     * S.id = T.wid, and IFNULL gives so = 0 to widgets with no view row. PrefQuery appends its
     * WHERE clause after this text.
     */
    public static String selectWithSo() {
        return String.format("SELECT DISTINCT %s,%s,IFNULL(%s,0) AS %s FROM %s AS T LEFT JOIN (%s) AS S ON S.id=T.%s",
                "wid", "name", "so", "so", "pref", selectSoView(), "wid");
    }

    public static String selectByWid(int wid) {
        return selectByWidAndKey(wid, null);
    }

    public static String selectByWidAndKey(int wid, String key) {
        // A null or empty key selects every row of the wid. Otherwise it adds " AND key = '...'"
        // with the quotes escaped.
        return String.format("SELECT * FROM %s WHERE %s%s", "pref", widEquals(wid), (!TextUtils.isEmpty(key)) ? String.format(" AND %s = '%s'", "key", escapeQuotes(key)) : "");
    }

    public static String widEquals(int wid) {
        return String.format("%s = %s", "wid", wid);
    }

    public static String selectAll() {
        return String.format("%s %s", "SELECT", "* FROM pref");
    }

    public static String selectSoView() {
        return String.format("%s %s", "SELECT", "* FROM v_pref_so");
    }

    public static String updateWid(int oldWid, int newWid)
    {
        return String.format("UPDATE %s SET %s = %s WHERE %s = %s", "pref", "wid", newWid, "wid", oldWid);
    }

    /**
     * Condition for widgets with the countdown flag set; with timer, also limited to
     * widgets that are not stopped and not timed out.
     */
    public static String countdownCondition(boolean timer)
    {
        String timeoutFalse ="SELECT wid FROM v_pref_stoptime_false";
        String timeoutTrue="SELECT wid FROM v_pref_timeout_true";
        // LIKE '%1x_' matches names whose last three characters are '1', 'x' and any one
        // character. With timer false the result is "name LIKE '%1x_' AND (key = 'cb_qountdown'
        // AND val = 'true')". The flag test applies to the same row as the name test.
        return String.format(
                "%s %s AND (%s = '%s' AND %s = 'true')%s"
                ,"name"
                ,"LIKE '%1x_'"
                ,"key"
                ,"cb_qountdown"
                ,"val"
                ,(timer)?String.format(
                        " AND %s IN (%s) AND %s NOT IN (%s)"
                        ,"wid"
                        , timeoutFalse
                        ,"wid"
                        ,timeoutTrue
                )
                :""
        );
    }

    /**
     * Starts with a space and AND so it can be appended straight after another condition, as in
     * insertBackupRow and PrefBackupSTable.insertRows.
     */
    public static String excludeSoCondition() {
        return String.format(
                " AND %s NOT IN ('%s')",
                "key",
                "so"
        );
    }

    public static String nameCondition(String name)
    {
        // NOT binds looser than >, so this means NOT (wid > 0) and keeps zero and negative wids.
        return String.format(
                "NOT %s > 0 AND %s = '%s'",
                "wid",
                "name",
                escapeQuotes(name)
        );
    }

    /**
     * String.valueOf turns null into the text "null" before the quotes are doubled.
     */
    private static String escapeQuotes(String value) {
        return String.valueOf(value).replace("'", "''");
    }
}
