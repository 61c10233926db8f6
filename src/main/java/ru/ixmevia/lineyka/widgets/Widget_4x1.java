/*
 * Provider for the 4x1 widget, which shows a title line over a generated background and an
 * optional user picture. setupWidget reads the widget's prefs once and builds a detailed model
 * from them. It then fills the views, wires the buttons, pushes the update and schedules a repeat
 * alarm. bindImage is public and static, so it can run against any RemoteViews for a given id.
 */
package ru.ixmevia.lineyka.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import app.prefs.Widget4x1Prefs;

import app.alarm.AlarmScheduler;

import app.image.ImageGenerator;

import app.widget.BaseWidgetProvider;

import app.widget2.StopTimeWidgetDetailed;

import ru.ixmevia.lineyka.R;

import app.logging.Logger;

import app.util2.HtmlFormatter;

public class Widget_4x1 extends BaseWidgetProvider {

    public Widget_4x1(){
        super("widget_preferences_4x1", "4x1");
    }

    public static Widget_4x1 create(){
        return new Widget_4x1();
    }

    /**
     * Hides the image view when the picture is off and skips loading its bitmap in that case; when
     * it is on, the stored bitmap is set.
     */
    public static void bindImage(Context context, int appWidgetId, RemoteViews updateView){
        Widget4x1Prefs prefs = Widget4x1Prefs.create(context, appWidgetId);
        updateView.setInt(R.id.iv_image, "setVisibility", prefs.isUseImage() ? View.VISIBLE : View.GONE );
        if (!prefs.isUseImage()) {
            return;
        }
        updateView.setImageViewBitmap(R.id.iv_image, prefs.getBitmap() );
    }

    @Override
    protected void onWidgetReset(Context context, int appWidgetId) {
        StopTimeWidgetDetailed.refresh(context, appWidgetId);
    }

    @Override
    public void setupWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The base setup runs before the views are built.
        super.setupWidget(context, appWidgetManager, appWidgetId); // 4x1
        Logger.getInstance().log("updateAppWidget 4x1 appWidgetId = " + appWidgetId);
        Widget4x1Prefs prefs = Widget4x1Prefs.create(context, appWidgetId);
        StopTimeWidgetDetailed stopTimeWidget = StopTimeWidgetDetailed.createWith(context, appWidgetId, prefs);
        String textTime = stopTimeWidget.getLabels().getTitle();

        // Construct the RemoteViews object
        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4x1);
        // The title text is parsed as HTML before it is shown.
        updateView.setTextViewText(R.id.line_title, HtmlFormatter.fromHtml(textTime));
        updateView.setFloat(R.id.line_title, "setTextSize", prefs.getAdjustedFontSize(1));

        updateView.setInt(iconViewId, "setAlpha", prefs.getAlpha() );
        updateView.setTextColor(R.id.line_title, prefs.getLine1Color());
        ImageGenerator generator = new ImageGenerator(context);
        int bgColor = prefs.getBgColor();
        // The background is drawn as a bitmap from the chosen color and placed in the icon view.
        Bitmap bitmap = generator.drawBackground(bgColor);
        updateView.setImageViewBitmap(iconViewId, bitmap);
        bindImage(context, appWidgetId, updateView);

        // Click
        bindConfigureButton(context, updateView, "4x1");
        bindButtons(context, widgetUri, updateView, getClass());

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, updateView);

        // Unlike the 1x1 widget, the repeat alarm is scheduled without any timeout check.
        AlarmScheduler.setAlarmRepeat(context, appWidgetId, stopTimeWidget.getUpdateMode(), actionName);
    }

    /**
     * Left empty, so this widget sets no countdown alarms on update.
     */
    @Override
    protected void onWidgetUpdate(Context context, int appWidgetId) {

    }
}
