/*
 * 1x2 variant of the stop-time widget that keeps its own typed prefs and adds the second
 * configured line as a third label.
 */
package app.widget2;

import android.content.Context;

import app.prefs.WidgetPreferences;
import app.prefs.Widget1x2Prefs;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x2;

public class StopTimeWidgetWide extends StopTimeWidget {
    private Widget1x2Prefs widePrefs;

    private StopTimeWidgetWide(Context context, int widgetId) {
        // Passes the 1x2 config name that the base constructor uses for its prefs.
        super(context, widgetId, "widget_preferences_1x2");
    }

    public static void refreshWidget(Context context, int widgetId) {
        WidgetPreferences.resetWidget(context, Widget1x2Prefs.createWide(context, widgetId));
    }

    public static StopTimeWidgetWide createWide(Context context, int widgetId) {
        return new StopTimeWidgetWide(context, widgetId);
    }

    @Override
    public Class getSettingsActivity() {
        return PreferencesActivity_1x2.class;
    }

    @Override
    protected void updateText() {
        // Also runs inside the base constructor; widePrefs is already set there, because initPrefs
        // runs first.
        super.updateText();
        getLabels().setLine3(this.widePrefs.getLine2());
    }

    @Override
    protected void initPrefs() {
        // Keeps the typed instance here and hands the same object to the base class, so both prefs
        // fields refer to one object after construction.
        Widget1x2Prefs created = Widget1x2Prefs.createWide(this.context, this.widgetId);
        this.widePrefs = created;
        super.setPrefs(created);
    }

    @Override
    public Widget1x2Prefs getPrefs() {
        return this.widePrefs;
    }

    @Override
    public void refresh() {
        // Reloads only the typed wide prefs.
        this.widePrefs = Widget1x2Prefs.createWide(this.context, this.widgetId);
    }
}
