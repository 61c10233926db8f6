/*
 * A text preference row of the pref table. The base class reads wid, name and key from a cursor,
 * and this class adds the val column. The value is exposed as "" when it is null or empty, and
 * getValues writes it back with the base columns.
 */
package app.backup3;

import android.content.ContentValues;
import android.database.Cursor;

import app.db2.PrefTable;

public class PreferenceEntry extends PreferenceRecord {
    private String value;

    public PreferenceEntry(Cursor cursor) {
        super(cursor);
        int valIndex = cursor.getColumnIndex("val");
        if (valIndex > -1) {
            this.value = cursor.getString(valIndex);
        }
        // general preferences without a widget id are stored under a fixed id
        if (super.getId() == 0 && getName2() != null
                && getName2().equalsIgnoreCase("preferences_general")) {
            // Example: a row with wid 0 and name "Preferences_General" gets id -7, because the
            // match ignores case.
            setId(-7);
        }
    }

    public PreferenceEntry(int id, String name, String key, String value) {
        super(id, name, key);
        this.value = value;
    }

    public String getValue() {
        return super.emptyIfNull(value);
    }

    @Override
    public String toString() {
        return String.format("%s, val = %s", super.toString(), getValue());
    }

    @Override
    public String getTable() {
        return "pref";
    }

    /**
     * The base constructor reads the column names before this object's own fields are set, so
     * these methods must return constants.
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
        return PrefTable.columnsWithId;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = super.getValues();
        values.put("val", getValue());
        return values;
    }
}
