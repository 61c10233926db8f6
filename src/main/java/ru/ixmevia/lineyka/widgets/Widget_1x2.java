/*
 * Provider for the 1x2 layout, reusing the 1x1 flow with an extra description line. It swaps in
 * Widget1x2Prefs from createWide and a StopTimeWidgetWide model. It fills the fourth line, then
 * hands the views to the inherited pushViews. toggleStopTime is overridden, so clicks handled by
 * the inherited onReceive act on the wide prefs.
 */
package ru.ixmevia.lineyka.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.prefs.Widget1x2Prefs;
import app.prefs.WidgetPreferences;

import app.alarm.AlarmScheduler;

import app.widget2.StopTimeWidgetWide;

import ru.ixmevia.lineyka.R;

public class Widget_1x2 extends Widget_1x1 {

    public Widget_1x2(){
        // A distinct prefix and alarm action keep this widget's prefs and alarms apart from the
        // 1x1 widget.
        super("widget_preferences_1x2", "1x2");
    }

    /**
     * Must use the same factory as the configuration screen, or the two would read different
     * prefs.
     */
    private Widget1x2Prefs getWidePrefs(Context context, int appWidgetId){
        return Widget1x2Prefs.createWide(context, appWidgetId);
    }

    public static Widget_1x2 createWide(){
        return new Widget_1x2();
    }

    private void bindDescription(RemoteViews updateView, StopTimeWidgetWide stopTimeWidget){
        WidgetPreferences prefs = stopTimeWidget.getPrefs();
        updateView.setTextViewText(R.id.line_description, stopTimeWidget.getLabels().getLine3() );
        updateView.setFloat(R.id.line_description, "setTextSize", prefs.getAdjustedFontSize(4));
        updateView.setTextColor(R.id.line_description, prefs.getLine4Color());
    }

    @Override
    protected void onWidgetReset(Context context, int appWidgetId) {
        StopTimeWidgetWide.refreshWidget(context, appWidgetId);
    }

    @Override
    protected void onWidgetUpdate(Context context, int appWidgetId) {
        AlarmScheduler.setAlarmsOnCountDown(context, getWidePrefs(context, appWidgetId));
    }


    @Override
    public void setupWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_layout_1x2);
        StopTimeWidgetWide stopTimeWidget = StopTimeWidgetWide.createWide(context, appWidgetId);
        // The description is set before pushViews, because pushViews sends the views to the widget
        // manager.
        bindDescription(updateView, stopTimeWidget);
        super.pushViews(context, appWidgetManager, appWidgetId, updateView, stopTimeWidget, getClass());
        bindConfigureButton(context, updateView, "1x2");
    }


    @Override
    protected void toggleStopTime(Context context, int appWidgetId) {
        toggleStopTime(context, getWidePrefs(context, appWidgetId));
    }
}
