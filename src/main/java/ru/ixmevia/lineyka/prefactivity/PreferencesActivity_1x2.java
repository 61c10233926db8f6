/*
 * Configuration screen for a 1x2 widget, with the same flow as the 1x1 screen. It loads
 * Widget1x2Prefs through createWide, binds them through a checkbox view model and a date/time
 * picker helper, and redraws the widget with Widget_1x2 once setup is ready.
 */
package ru.ixmevia.lineyka.prefactivity;

import android.appwidget.AppWidgetManager;

import androidx.databinding.DataBindingUtil;

import app.prefs.Widget1x2Prefs;

import widget.config.BaseWidgetConfigActivity;

import app.ui.views.DateTimePickerHelper;

import app.settings.CheckBoxSettingViewModel;
import app.settings.EditableSetting;

import ui.binding.WidgetBaseBinding;

import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.widgets.Widget_1x2;

public class PreferencesActivity_1x2 extends BaseWidgetConfigActivity {

    private CheckBoxSettingViewModel adapter;

    @Override
    protected void setupViews() {
        WidgetBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_preferences_1x2);
        // createWide must match Widget_1x2.getWidePrefs, or this screen and the widget read
        // different prefs.
        Widget1x2Prefs prefs = Widget1x2Prefs.createWide(this, getWidgetId());
        widgetPreferences = prefs;
        adapter = new CheckBoxSettingViewModel(prefs, this);
        binding.setModel(adapter);
        binding.setHandler( new DateTimePickerHelper(getSupportFragmentManager(), adapter) );
        refreshUi();
    }

    @Override
    protected void onWidgetReady() {
        // An id of zero or less equals or falls below AppWidgetManager.INVALID_APPWIDGET_ID, so no
        // redraw happens.
        if (getWidgetId() <= 0) {
            return;
        }
        AppWidgetManager mgr = AppWidgetManager.getInstance(getApplicationContext());
        // createWide here must match the factory used in setupViews, so the redraw reads the prefs
        // this screen edited.
        Widget_1x2.createWide().setupWidget(getApplicationContext(), mgr, getWidgetId());
    }

    @Override protected EditableSetting getWidgetStore() { return adapter; }
    @Override protected String getWidgetTitle() { return "1x2"; }
}
