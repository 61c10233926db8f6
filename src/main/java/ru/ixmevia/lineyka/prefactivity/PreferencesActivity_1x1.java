/*
 * Configuration screen for a 1x1 widget. setupViews loads that widget's prefs by id and shares
 * them with the base class through widgetPreferences. It then wraps them in a checkbox view model,
 * which is bound to the layout together with a date/time picker helper. getWidgetStore hands the
 * same view model to the base class, and onWidgetReady redraws the widget through Widget_1x1.
 */
package ru.ixmevia.lineyka.prefactivity;

import android.appwidget.AppWidgetManager;

import androidx.databinding.DataBindingUtil;

import app.prefs.Widget1x1Prefs;

import widget.config.BaseWidgetConfigActivity;

import app.ui.views.DateTimePickerHelper;

import app.settings.CheckBoxSettingViewModel;
import app.settings.EditableSetting;

import ui.binding.SettingsBaseBinding;

import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.widgets.Widget_1x1;

public class PreferencesActivity_1x1 extends BaseWidgetConfigActivity {

    private CheckBoxSettingViewModel adapter;

    @Override
    protected void setupViews() {
        SettingsBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_preferences_1x1);
        Widget1x1Prefs prefs = Widget1x1Prefs.create(this, getWidgetId());
        widgetPreferences = prefs;
        adapter = new CheckBoxSettingViewModel(prefs, this);
        binding.setModel(adapter);
        binding.setHandler( new DateTimePickerHelper(getSupportFragmentManager(), adapter) );
        refreshUi();
    }

    @Override
    protected void onWidgetReady() {
        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, so an id of zero or less means there is no
        // widget to redraw.
        if (getWidgetId() <= 0) {
            return;
        }
        AppWidgetManager mgr = AppWidgetManager.getInstance(getApplicationContext());
        Widget_1x1.create().setupWidget(getApplicationContext(), mgr, getWidgetId());
    }

    @Override protected EditableSetting getWidgetStore() { return adapter; }
    @Override protected String getWidgetTitle() { return "1x1"; }
}
