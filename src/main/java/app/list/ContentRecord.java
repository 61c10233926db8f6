/*
 * Describes one row to insert: a name, its target table and its column values.
 */
package app.list;

import android.content.ContentValues;

public interface ContentRecord {
    
    String getName();

    String getTable();

    ContentValues getValues();

}
