/*
 * Holds one prefBackupSImage row, which ties a key and an image blob to the backup id stored in
 * idPrefBackup. It is read from a cursor and turned back into ContentValues. Both its unique key
 * and its equality use the id and the key.
 */
package app.backup3;

import android.content.ContentValues;
import android.database.Cursor;

import app.db2.PrefBackupSImageTable;

public class PreferenceImageBackup extends BackupEntry {
    private int id;
    private String key;
    private byte[] value;

    /**
     * Any column absent from the cursor leaves id at 0 and key and value null.
     */
    public PreferenceImageBackup(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("idPrefBackup");
        if (idIndex > -1) this.id = cursor.getInt(idIndex);

        int keyIndex = cursor.getColumnIndex("key");
        if (keyIndex > -1) this.key = cursor.getString(keyIndex);

        int valueIndex = cursor.getColumnIndex("val");
        if (valueIndex > -1) this.value = cursor.getBlob(valueIndex);
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public byte[] getImage() {
        return value;
    }

    @Override
    public String getUniqueKey() {
        // Example: id 5 and key "icon" give "5_icon".
        return String.format("%s_%s", getId(), getKey());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        } else {
            PreferenceImageBackup otherImageBackup = (PreferenceImageBackup) other;
            // Keys are compared ignoring case, so "Icon" and "icon" under the same id are equal
            // even though their unique keys differ.
            return !(otherImageBackup.getId() != this.getId()
                    || !otherImageBackup.getKey().equalsIgnoreCase(this.getKey()));
        }
    }

    @Override
    public String toString() {
        return String.format("idPrefBackup = %s, key = %s, val.length = %s",
                getId(), getKey(), getImage().length);
    }

    @Override
    public String getTable() {
        return "prefBackupSImage";
    }

    @Override
    public String getName() {
        return PrefBackupSImageTable.columnsWithId;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        // The id is always written, unlike PreferenceBackup, which leaves out a non-positive _id.
        values.put("idPrefBackup", getId());
        values.put("key", getKey());
        values.put("val", getImage());
        return values;
    }
}
