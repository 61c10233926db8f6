package app.widget2;

import android.content.Context;

import app.prefs.WidgetPreferences;
import app.prefs.Widget1x2Prefs;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x2;

/**
 * Two-cell variant that adds a third label line from its own preferences.
 */
public class StopTimeWidgetWide extends StopTimeWidget {
    private Widget1x2Prefs widePrefs;

    private StopTimeWidgetWide(Context context, int i) {
        super(context, i, "widget_preferences_1x2");
    }

    public static void refreshWidget(Context context, int i) {
        WidgetPreferences.resetWidget(context, Widget1x2Prefs.create2(context, i));
    }

    public static StopTimeWidgetWide create4(Context context, int i) {
        return new StopTimeWidgetWide(context, i);
    }

    @Override
    public Class getSettingsActivity() {
        return PreferencesActivity_1x2.class;
    }

    @Override
    protected void updateText() {
        super.updateText();
        getLabels().setLine3(this.widePrefs.getLine2());
    }

    @Override
    protected void initPrefs() {
        Widget1x2Prefs created = Widget1x2Prefs.create2(this.context, this.widgetId);
        this.widePrefs = created;
        super.setPrefs(created);
    }

    @Override
    public Widget1x2Prefs getPrefs() {
        return this.widePrefs;
    }

    @Override
    public void refresh() {
        this.widePrefs = Widget1x2Prefs.create2(this.context, this.widgetId);
    }
}
