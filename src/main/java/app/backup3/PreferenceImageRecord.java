/*
 * An image preference row of the prefImage table. PreferenceRecord reads wid, name and key from
 * the cursor using the column-name methods defined here. This class adds the val blob, and
 * getValues extends the base values with it.
 */
package app.backup3;

import android.content.ContentValues;
import android.database.Cursor;

import app.db2.PrefImageTable;

public class PreferenceImageRecord extends PreferenceRecord {
    private byte[] image;

    public PreferenceImageRecord(Cursor cursor) {
        super(cursor);

        int valIndex = cursor.getColumnIndex("val");
        // Without a val column the image stays null.
        if (valIndex > -1) {
            this.image = cursor.getBlob(valIndex);
        }
    }

    /**
     * The array is stored as given, not copied.
     */
    public PreferenceImageRecord(int id, String name, String key, byte[] value) {
        super(id, name, key);
        this.image = value;
    }

    public byte[] getImage() {
        return image;
    }

    @Override
    public String toString() {
        return String.format("%s, val.length = %s", super.toString(), getImage().length);
    }

    @Override
    public String getTable() {
        return "prefImage";
    }

    /**
     * The base constructor calls this before this object's fields exist, so it returns a constant.
     */
    @Override
    protected String widColumnName() {
        return "wid";
    }

    @Override
    protected String nameColumnName() {
        return "name";
    }

    @Override
    protected String keyColumnName() {
        return "key";
    }

    @Override
    public String getName() {
        return PrefImageTable.columnsWithId;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = super.getValues();
        values.put("val", getImage());
        return values;
    }
}
