package controller;

import androidx.databinding.BaseObservable;

import app.prefs.WidgetPreferences;
import widget.config.BaseWidgetConfigActivity;

/**
 * Observable base of the widget setting view models: holds the widget preferences being edited
 * and the settings screen, and tells the bound views which property changed.
 */
public abstract class PreferenceController extends BaseObservable {
    protected final WidgetPreferences preferences;
    protected final BaseWidgetConfigActivity activity;

    /**
     * Both fields are set once here, so a controller stays tied to one preferences object and one
     * screen.
     */
    public PreferenceController(WidgetPreferences preferences, BaseWidgetConfigActivity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }
}
