/*
 * Holds one prefBackupS row, which ties a key and a text value to the backup id stored in
 * idPrefBackup. It is read from a cursor and turned back into ContentValues. Both its unique key
 * and its equality use the id and the key.
 */
package app.backup3;

import android.content.ContentValues;
import android.database.Cursor;

import app.db2.PrefBackupSTable;

public class PreferenceStringBackup extends BackupEntry {
    private int id;
    private String key;
    private String value;

    /**
     * Any column absent from the cursor leaves id at 0 and key and value null. No empty-string
     * conversion is applied here.
     */
    public PreferenceStringBackup(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("idPrefBackup");
        if (idIndex > -1) this.id = cursor.getInt(idIndex);

        int keyIndex = cursor.getColumnIndex("key");
        if (keyIndex > -1) this.key = cursor.getString(keyIndex);

        int valueIndex = cursor.getColumnIndex("val");
        if (valueIndex > -1) this.value = cursor.getString(valueIndex);
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getUniqueKey() {
        // Example: id 2 and key "title" give "2_title".
        return String.format("%s_%s", getId(), getKey());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        } else {
            PreferenceStringBackup otherPrefStBackup = (PreferenceStringBackup) other;
            // Equality ignores the value and the key's case, so two rows with one id and key that
            // differ only in value are equal.
            return !(otherPrefStBackup.getId() != this.getId()
                    || !otherPrefStBackup.getKey().equalsIgnoreCase(this.getKey()));
        }
    }

    @Override
    public String toString() {
        return String.format("idPrefBackup = %s, key = %s, val = %s",
                getId(), getKey(), getValue());
    }

    @Override
    public String getTable() {
        return "prefBackupS";
    }

    @Override
    public String getName() {
        return PrefBackupSTable.columnsWithId;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("idPrefBackup", getId());
        values.put("key", getKey());
        values.put("val", getValue());
        return values;
    }
}
