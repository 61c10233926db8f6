/*
 * Home-screen widget provider for the 1x1 layout, and the base that Widget_1x2 extends.
 * setupWidget builds a StopTimeWidget model and passes it to pushViews. pushViews fills the texts,
 * sizes, colors and icons, wires the buttons, sends the views to AppWidgetManager, and schedules a
 * repeat alarm. Clicks on the stop-time button come back through onReceive, which reads the widget
 * id from the intent data, toggles the state, redraws and shows a toast. Subclasses override
 * setupWidget and toggleStopTime to change the layout and prefs while reusing this flow.
 */
package ru.ixmevia.lineyka.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.prefs.Widget1x1Prefs;
import app.prefs.WidgetPreferences;

import app.alarm.AlarmScheduler;

import app.widget.BaseWidgetProvider;

import app.widget2.StopTimeWidget;

import ru.ixmevia.lineyka.R;

import app.logging.Logger;

import app.util2.HtmlFormatter;
import app.util2.ToastUtils;

public class Widget_1x1 extends BaseWidgetProvider {

    /**
     * The default prefix and alarm action; subclasses pass their own values through the
     * two-argument constructor.
     */
    public Widget_1x1 (){
        this("widget_preferences_1x1", "1x1");
    }

    public Widget_1x1 (String prefixName, String alarmAction){
        super(prefixName, alarmAction);
    }

    private Widget1x1Prefs getPrefs(Context context, int appWidgetId){
        return Widget1x1Prefs.create(context, appWidgetId);
    }

    public static Widget_1x1 create(){
        return new Widget_1x1();
    }

    @Override
    protected void onWidgetReset(Context context, int appWidgetId) {
        StopTimeWidget.refreshWidget(context, appWidgetId);
    }

    /**
     * On update, countdown alarms are set from this widget's 1x1 prefs.
     */
    @Override
    protected void onWidgetUpdate(Context context, int appWidgetId) {
        AlarmScheduler.setAlarmsOnCountDown(context, getPrefs(context, appWidgetId));
    }


    @Override
    public void setupWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_layout_1x1);
        StopTimeWidget stopTimeWidget = StopTimeWidget.create(context, appWidgetId);
        pushViews(context, appWidgetManager, appWidgetId,
                updateView, stopTimeWidget, getClass());
    }

    /**
     * Overridable so a subclass can toggle against its own prefs type while the click handling in
     * onReceive stays shared.
     */
    protected void toggleStopTime(Context context, int appWidgetId) {
        toggleStopTime(context, getPrefs(context, appWidgetId));
    }

    protected void toggleStopTime(Context context, Widget1x1Prefs prefs){
        StopTimeWidget.toggleStopTime(context, prefs, actionName);
    }

    /**
     * Takes the class as a parameter so that click intents target the concrete provider class,
     * whether 1x1 or 1x2.
     */
    protected void pushViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews updateView,
                             StopTimeWidget stopTimeWidget, Class thisClass)
    {
        Logger.getInstance().log("updateAppWidget 1x1 appWidgetId = " + appWidgetId);
        // The base setup runs before any view is filled.
        super.setupWidget(context, appWidgetManager, appWidgetId);
        WidgetPreferences prefs = stopTimeWidget.getPrefs();

        updateView.setTextViewText(R.id.line_title, stopTimeWidget.getLabels().getTitle() );
        updateView.setTextViewText(R.id.line_time, stopTimeWidget.getLabels().getLine1() );
        updateView.setTextViewText(R.id.line_time_ei, stopTimeWidget.getLabels().getLine2() );
        // Font-size indexes 1 to 3 correspond to the title, time and unit lines in this order.
        updateView.setFloat(R.id.line_title, "setTextSize", prefs.getAdjustedFontSize(1));
        updateView.setFloat(R.id.line_time, "setTextSize", prefs.getAdjustedFontSize(2));
        updateView.setFloat(R.id.line_time_ei, "setTextSize", prefs.getAdjustedFontSize(3));

        updateView.setInt(iconViewId, "setAlpha", prefs.getAlpha() );
        updateView.setTextColor(R.id.line_title, prefs.getLine1Color());
        updateView.setTextColor(R.id.line_time, prefs.getLine2Color());
        updateView.setTextColor(R.id.line_time_ei, prefs.getLine3Color());

        updateView.setImageViewBitmap(iconViewId, stopTimeWidget.buildIcon() );

        // The reset button is hidden while countdown is enabled and shown otherwise.
        updateView.setViewVisibility(R.id.ivBtnReset, prefs.isCountdownEnabled() ? View.GONE : View.VISIBLE );
        updateView.setImageViewResource(R.id.ivBtnStopTime, stopTimeWidget.getIconResource() );
        updateView.setImageViewResource(R.id.iv_timeout, stopTimeWidget.getCounterIconRes());

        // Click
        bindConfigureButton(context, updateView, "1x1");
        BaseWidgetProvider.bindButtons(context, widgetUri, updateView, thisClass);
        // The widget URI goes into the intent data so that onReceive can recover the id from its
        // last path segment.
        Intent intent = new Intent(context, thisClass);
        intent.setAction("btn_widget_stoptime");
        intent.setData(widgetUri);
        PendingIntent pendingIntent = HtmlFormatter.getBroadcastIntent(context, intent, 0);
        // When no PendingIntent can be built, the button is left without a click handler.
        if (pendingIntent != null) {
            updateView.setOnClickPendingIntent(R.id.ivBtnStopTime, pendingIntent);
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, updateView);
        // A timed-out widget gets no repeating alarm, so it stops refreshing until something else
        // redraws it.
        if (!stopTimeWidget.isTimedOut()) {
            AlarmScheduler.setAlarmRepeat(context, appWidgetId, stopTimeWidget.getUpdateMode(), actionName );
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The base class handles the broadcast first; intents without data carry no widget id and
        // are ignored here.
        if (intent == null) {
            return;
        }
        if (intent.getData() == null) {
            return;
        }
        String action = intent.getAction();
        Logger.getInstance().log("Widget_1x1.onReceive action = " + action);
        final int appWidgetId = HtmlFormatter.parseInt( intent.getData().getLastPathSegment() );
        AppWidgetManager mgr;

        mgr = AppWidgetManager.getInstance(context);

        // The state is toggled before the redraw, so the new icon and labels show right away.
        if ("btn_widget_stoptime".equalsIgnoreCase(action)) {
            toggleStopTime(context, appWidgetId);
            setupWidget(context, mgr, appWidgetId);
            ToastUtils.show(context, context.getResources().getString(R.string.btnwidgetupd));
        }
    }
}
