/*
 * Holds one prefBackup row (_id, name_pref, name), built from a cursor or from plain values, and
 * turns it back into ContentValues for storage. Its unique key is the name, and sortByName orders
 * by that key through PreferenceBackupComparator. Equality looks only at the id.
 */
package app.backup3;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.db2.PrefBackupTable;
import app.list.ListSorter;

import java.util.List;

public class PreferenceBackup extends BackupEntry {
    private int id;
    private String prefName;
    private String name;

    /**
     * Any column the cursor lacks is skipped, which leaves id at 0 and the strings null.
     */
    public PreferenceBackup(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("_id");
        if (idIndex > -1) this.id = cursor.getInt(idIndex);

        int prefNameIndex = cursor.getColumnIndex("name_pref");
        if (prefNameIndex > -1) this.prefName = cursor.getString(prefNameIndex);

        int nameIndex = cursor.getColumnIndex("name");
        if (nameIndex > -1) this.name = cursor.getString(nameIndex);
    }

    public PreferenceBackup(int id, String prefName, String name) {
        this.id = id;
        this.prefName = prefName;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getPrefName() {
        return prefName;
    }

    public String getName3() {
        return name;
    }

    /**
     * Null or empty input is stored as "", so after this call the name is never null.
     */
    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        this.name = name;
    }

    @Override
    public String getUniqueKey() {
        return getName3();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        } else {
            PreferenceBackup otherPrefBackup = (PreferenceBackup) other;
            // Two backups with the same id are equal even when their names differ.
            return !(otherPrefBackup.getId() != this.getId());
        }
    }

    @Override
    public String toString() {
        return String.format("id = %s, name_pref = %s, name = %s",
                getId(), getPrefName(), getName3());
    }

    @Override
    public String getTable() {
        return "prefBackup";
    }

    @Override
    public String getName() {
        return PrefBackupTable.columnsWithId;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        // _id is put only when it is positive. So a record with id 0, for example one read from a
        // cursor without an _id column, is written without it.
        if (getId() > 0) {
            values.put("_id", getId());
        }
        values.put("name_pref", getPrefName());
        values.put("name", getName3());
        return values;
    }

    /**
     * Orders the records by name through PreferenceBackupComparator, which places null names
     * first.
     */
    public static void sortByName(List records) {
        ListSorter.sortList(records, new PreferenceBackupComparator());
    }
}
