/*
 * Reads the wid column from the current cursor row, giving 0 when the cursor has no such column.
 */
package app.backup3;

import android.database.Cursor;

public class WidgetRecord {
    private final int widgetId;

    public WidgetRecord(Cursor cursor) {
        int widIndex = cursor.getColumnIndex("wid");

        this.widgetId = (widIndex > -1) ? cursor.getInt(widIndex) : 0;
    }

    public int getWidgetId() {
        return widgetId;
    }
}
