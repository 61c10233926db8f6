/*
 * Holds what the widget settings classes share: context, logger, widget id and widget name, all
 * set by init, which must run before any load, save or conversion that needs them. Type conversion
 * goes through HtmlFormatter, default lookups through MapUtils, and connections come from
 * PrefDatabase using the stored context.
 */
package app.prefs;

import android.content.Context;

import java.util.Map;

import app.logging.Logger;
import app.util2.HtmlFormatter;
import app.util2.MapUtils;
import app.db2.PrefDatabase;
import app.widget2.AppWidget;

public abstract class WidgetSettingsBase {
    protected Context context;
    protected Logger logger;
    protected int widgetId;
    protected String widgetName;

    public static Object getValueOrDefault(Map map, Object key, Object defaultValue) {
        return MapUtils.getOrDefault(map, key, defaultValue);
    }

    public void init(Context context, int widgetId) {
        this.context = context;
        this.logger = Logger.getInstance();
        this.widgetId = widgetId;
        // Widget id -7 skips the name lookup and leaves widgetName null.
        this.widgetName = widgetId == -7 ? null : AppWidget.loadSoName(context, widgetId);
    }

    protected boolean toBoolean(Object obj) {
        return HtmlFormatter.toBoolean(obj);
    }

    protected float toFloat(Object obj) {
        return HtmlFormatter.toFloat(obj);
    }

    protected int toInt(Object obj) {
        return HtmlFormatter.toInt(obj);
    }

    protected String toText(Object obj) {
        return HtmlFormatter.toText(obj);
    }

    /**
     * Loads read through getDatabase, saves write through getWritableDatabase.
     */
    protected PrefDatabase getDatabase() {
        return PrefDatabase.openReadOnly(this.context);
    }

    public int getWidgetId() {
        return this.widgetId;
    }

    /**
     * Callers close what this returns, as saveField does on both paths.
     */
    protected PrefDatabase getWritableDatabase() {
        return PrefDatabase.openWritable(this.context);
    }
}
