/*
 * Robolectric tests that drive the alarm receiver by firing alarm actions by name, then check the
 * notifications posted, the stored widget settings, the redrawn widget views and which alarms stay
 * armed. Each test builds widget settings through the prefs classes and asks AlarmScheduler to arm
 * alarms. It then uses the shared test kit to fire an action and to read back the alarm registered
 * for it. Countdown alarms are addressed through the counter, refresh alarms by a name built from
 * the widget size and id, and the daily recheck by a fixed name.
 */
package ru.ixmevia.lineyka.alarm;

import static app.alarm.AlarmTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.alarm.AlarmScheduler;
import app.prefs.Widget1x1Prefs;
import app.prefs.Widget1x2Prefs;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.widgets.Widget_1x1;
import ru.ixmevia.lineyka.widgets.Widget_1x2;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * Runs before every test so that each test starts from a settled state.
     */
    @Before
    public void settleStart() throws Exception {
        settle();
    }

    @Test
    public void countdownAlarmPostsTimeoutNotificationMarksTimeoutAndRearms() {
        Widget1x1Prefs plain = counter(Widget1x1Prefs.create(ctx(), 5));
        Widget1x1Prefs prolonging = Widget1x1Prefs.create(ctx(), 6);
        prolonging.setProlong(true);
        counter(prolonging);
        AlarmScheduler.setAlarmsOnCountDown(ctx(), plain);
        AlarmScheduler.setAlarmsOnCountDown(ctx(), prolonging);
        // Minute of day of the counter's target, taking entries 3 and 4 of its date-time array as
        // hour and minute; for 08:30 this is 8 * 60 + 30 = 510, and the countdown alarm must fall
        // on that minute.
        int hhmm = plain.getDateTimeArray()[3] * 60 + plain.getDateTimeArray()[4];
        assertEquals(hhmm, minuteOfDay(alarm(countdown(plain))));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm(countdown(plain)).type);

        fire(countdown(plain));
        fire(countdown(prolonging));

        // The test expects notification id 10000 plus the widget id, so widget 5 gives 10005, with
        // the default channel and three actions.
        Notification n = notes().getNotification(10005);
        assertEquals("notify_channel_default", n.getChannelId());
        assertEquals(3, n.actions.length);
        assertNotNull(notes().getNotification(10006));
        assertEquals("true", stored(5, "is_timeout"));
        // A counter with prolong set is still notified but is not marked as timed out.
        assertNotEquals("true", stored(6, "is_timeout"));
        // After firing, the plain counter's countdown alarm is armed again at the same minute of
        // day.
        assertEquals(hhmm, minuteOfDay(alarm(countdown(plain))));
    }

    @Test
    public void refreshAlarmsRedrawEachWidgetInItsOwnLayout() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx()));
        int wide = widgets.createWidget(Widget_1x2.class, R.layout.widget_layout_1x2);
        int small = widgets.createWidget(Widget_1x1.class, R.layout.widget_layout_1x1);
        Widget1x2Prefs p2 = Widget1x2Prefs.createWide(ctx(), wide);
        p2.setLine1("Trip");
        p2.setLine2("to the sea");
        p2.saveAll();
        Widget1x1Prefs p1 = Widget1x1Prefs.create(ctx(), small);
        p1.setLine1("Gym");
        p1.saveAll();

        // Refresh actions are named from the widget size and its id, and each must redraw the
        // views in that widget's own layout.
        fire("Action_Widget_1x2_" + wide);
        fire("Action_Widget_1x1_" + small);

        View v = widgets.getViewFor(wide);
        assertEquals("Trip", ((TextView) v.findViewById(R.id.line_title)).getText().toString());
        assertEquals("to the sea", ((TextView) v.findViewById(R.id.line_description)).getText().toString());
        assertEquals("Gym", ((TextView) widgets.getViewFor(small).findViewById(R.id.line_title)).getText().toString());
        // Firing the refresh also leaves a refresh alarm armed for the wide widget.
        assertNotNull(alarm("Action_Widget_1x2_" + wide));
    }

    @Test
    public void checkAlarmsAndDailyRecheckArmEveryActiveCounter() throws Exception {
        Widget1x1Prefs a = counter(Widget1x1Prefs.create(ctx(), 21));
        Widget1x2Prefs b = counter(Widget1x2Prefs.createWide(ctx(), 22));
        Widget1x1Prefs off = Widget1x1Prefs.create(ctx(), 23);
        off.setCountdownEnabled(false);
        off.saveAll();

        // The test polls for the daily alarm rather than assuming scheduling has finished when
        // checkAlarms returns.
        AlarmScheduler.checkAlarms(ctx(), false);
        idleUntil(() -> alarm(DAILY) != null);
        // The daily recheck is armed as a wakeup alarm at minute 0 of the day.
        assertEquals(0, minuteOfDay(alarm(DAILY)));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm(DAILY).type);
        assertNotNull(alarm(countdown(a)));
        assertNotNull(alarm(countdown(b)));
        // A counter with countdown disabled gets no countdown alarm.
        assertNull(alarm(countdown(off)));

        // Both countdown alarms are removed before the daily recheck fires, so the recheck itself
        // must arm them again.
        cancel(countdown(a));
        cancel(countdown(b));
        fire(DAILY);
        idleUntil(() -> alarm(DAILY) != null);
        assertNotNull(alarm(countdown(a)));
        assertNotNull(alarm(countdown(b)));
    }
}
