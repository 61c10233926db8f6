/*
 * Gives each distinct widget id found in the pref table a new id. Numbering starts from the value
 * that AppWidget.queryWidgetId returned at construction.
 */
package app.backup3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.db2.PrefTable;
import app.widget2.AppWidget;
import backup.DataPrefCounterWidgetSpec;

public class WidgetIdMapper {
    private final Context context;

    /**
     * This counter is not reset, so a second buildWidgetIdMap call continues below the ids used by
     * the first.
     */
    private int nextId;

    public WidgetIdMapper(Context context) {
        this.context = context;
        this.nextId = AppWidget.queryWidgetId(context);
    }

    // maps every stored widget id to a new id, counting down from the current one
    public Map<Integer, Integer> buildWidgetIdMap() {
        Set<WidgetRecord> widgetRecords =
                new DataPrefCounterWidgetSpec().queryPrefKeys(context, PrefTable.selectDistinctWids());
        Map<Integer, Integer> result = new HashMap<>();
        for (WidgetRecord record : widgetRecords) {
            // Example: start 10 with wids 3 and 8 gives 10 and 9, assigned in the set's iteration
            // order.
            result.put(record.getWidgetId(), nextId--);
        }
        return result;
    }
}
