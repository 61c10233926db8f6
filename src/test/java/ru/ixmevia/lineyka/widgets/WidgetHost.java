package ru.ixmevia.lineyka.widgets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.TimeZone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.alarm.AlarmTestKit;
import app.prefs.Widget1x1Prefs;
import app.prefs.WidgetPreferences;
import app.util2.DateTimeUtils;
import app.util2.DateTimeUtils.CalendarField;

/** Test helpers: the launcher as widget host (ShadowAppWidgetManager) and what the widgets show on it. */
final class WidgetHost {
    /**
     * All periods are in milliseconds.
     */
    static final long MINUTE = 60_000, HOUR = 3_600_000, DAY = 86_400_000;

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowAppWidgetManager host() {
        return shadowOf(AppWidgetManager.getInstance(ctx()));
    }

    /**
     * Saves the counter as the settings screen does, puts its widget on the home screen and delivers the launcher's
     * update to a new provider as the system does (Robolectric would hand this explicit broadcast to every provider).
     */
    static <P extends WidgetPreferences> P place(Class<? extends AppWidgetProvider> provider, P prefs) throws Exception {
        // Prefs are saved before the update, because the provider reads them while drawing.
        prefs.saveAll();
        host().bindAppWidgetId(prefs.getWidgetId(), new ComponentName(ctx(), provider));
        // A fresh provider instance receives the intent directly, so only this provider and this
        // id are updated.
        provider.getDeclaredConstructor().newInstance().onReceive(ctx(), new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(ctx(), provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{prefs.getWidgetId()}));
        return prefs;
    }

    /** A 1x1 counter titled "Quit" on the date given. */
    static Widget1x1Prefs counter(int wid, boolean countdown, int[] date) {
        return counter(Widget1x1Prefs.create(ctx(), wid), countdown, date);
    }

    static <P extends WidgetPreferences> P counter(P p, boolean countdown, int[] date) {
        p.setLine1("Quit");
        p.setCountdownEnabled(countdown);
        p.setDateTimeArray(date);
        return p;
    }

    static int[] fromNow(int days, int hours, int minutes) {
        // Adds days, then hours, then minutes; negative values go back. For example, fromNow(3, 2,
        // 30) is 3 days 2 h 30 min ahead of now.
        int[] t = DateTimeUtils.addToDateParts(CalendarField.DAY_OF_MONTH, DateTimeUtils.getNowParts(), days);
        t = DateTimeUtils.addToDateParts(CalendarField.HOUR_OF_DAY, t, hours);
        return DateTimeUtils.addToDateParts(CalendarField.MINUTE, t, minutes);
    }

    static void send(Intent intent) {
        ctx().sendBroadcast(intent);
        // Idles the main looper so the receivers have run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View view(int wid, int id) {
        // The host's view is what was inflated from the widget's latest RemoteViews.
        return host().getViewFor(wid).findViewById(id);
    }

    static String text(int wid, int id) {
        return ((TextView) view(wid, id)).getText().toString();
    }

    static Drawable image(int wid, int id) {
        return ((ImageView) view(wid, id)).getDrawable();
    }

    /** The host's click: sends the view's PendingIntent. */
    static void click(int wid, int id) {
        // Idling runs the receiver that the sent PendingIntent reaches.
        view(wid, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The widget's refresh alarm falls due within one period, on a whole period of local time. */
    static void assertRefreshEvery(long period, String widgetSize, int wid) {
        long at = AlarmTestKit.alarm("Action_Widget_" + widgetSize + "_" + wid).triggerAtTime;
        long in = at - System.currentTimeMillis();
        // Local alignment: with HOUR and a UTC+3 zone, an alarm at 10:00 local time gives (at + 3
        // h) % 1 h == 0. With DAY, the alarm lands on local midnight.
        assertTrue(in <= period && (at + TimeZone.getDefault().getOffset(at)) % period == 0);
    }
}
