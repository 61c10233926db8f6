/*
 * Base for preference rows keyed by widget id, name and key. Subclasses name the three columns,
 * the constructor reads them from a cursor, and getValues writes them back under the same names.
 * The getters turn a null or empty name or key into "". That converted form feeds the unique key,
 * equality and the stored values.
 */
package app.backup3;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

public abstract class PreferenceRecord extends BackupEntry {
    protected int id;
    protected String name;
    protected String key;

    public PreferenceRecord(Cursor cursor) {
        // The column-name methods are overridable calls made during construction, so subclass
        // fields are not yet set when they run.
        int widIndex = cursor.getColumnIndex(widColumnName());
        if (widIndex > -1) {
            this.id = cursor.getInt(widIndex);
        }

        int nameIndex = cursor.getColumnIndex(nameColumnName());
        if (nameIndex > -1) {
            this.name = cursor.getString(nameIndex);
        }

        int keyIndex = cursor.getColumnIndex(keyColumnName());
        if (keyIndex > -1) {
            this.key = cursor.getString(keyIndex);
        }
    }

    protected abstract String widColumnName();

    protected abstract String nameColumnName();

    protected abstract String keyColumnName();

    /**
     * Both null and "" map to "", so callers never see null.
     */
    protected String emptyIfNull(String record) {
        return TextUtils.isEmpty(record) ? "" : record;
    }

    public PreferenceRecord(int id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public String getName2() {
        return emptyIfNull(name);
    }

    public String getKey() {
        return emptyIfNull(key);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getUniqueKey() {
        // Example: name "w", id 4 and key "color" give "w_4_color".
        return String.format("%s_%s_%s", getName2(), getId(), getKey());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        } else {
            PreferenceRecord otherPref = (PreferenceRecord) other;
            // The id must match exactly, while name and key are compared ignoring case, with null
            // treated as "".
            return !(otherPref.getId() != this.getId()
                    || !otherPref.getName2().equalsIgnoreCase(this.getName2())
                    || !otherPref.getKey().equalsIgnoreCase(this.getKey()));
        }
    }

    @Override
    public String toString() {
        return String.format("wid = %s, name = %s, key = %s",
                getId(), getName2(), getKey());
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        // Subclasses add to this set; PreferenceEntry, for example, adds val.
        values.put(widColumnName(), getId());
        values.put(nameColumnName(), getName2());
        values.put(keyColumnName(), getKey());
        return values;
    }
}
