/*
 * Presses the widget's buttons as the launcher would, by sending each view's PendingIntent. It
 * then checks the redraw, toasts, stored flags, alarms and started activities that follow. Covers
 * refresh, the two-press reset, opening the app, hiding every button by the general setting,
 * stop-time with resume, and the tap that opens a widget's settings.
 */
package ru.ixmevia.lineyka.widgets;

import static app.alarm.AlarmTestKit.alarm;
import static app.alarm.AlarmTestKit.countdown;
import static app.alarm.AlarmTestKit.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.ixmevia.lineyka.widgets.WidgetHost.*;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.alarm.AlarmTestKit;
import app.prefs.GeneralPrefs;
import app.prefs.Widget1x1Prefs;
import app.prefs.Widget1x2Prefs;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetButtonsTest {

    /** The app's own first-start alarm check runs before each test's steps. */
    @Before
    public void settle() throws InterruptedException {
        AlarmTestKit.settle();
    }

    @Test
    public void refreshRedrawsAndArmsTheCountdownAlarm() throws Exception {
        Widget1x1Prefs p = place(Widget_1x1.class, counter(5, true, fromNow(3, 2, 30)));
        // A countdown widget shows no reset button.
        assertEquals(View.GONE, view(5, R.id.ivBtnReset).getVisibility());
        // The new title is only saved, so it appears only if refresh rereads storage.
        p.setLine1("Exam");
        p.saveAll();
        click(5, R.id.ivBtnUpd);
        assertEquals("Exam", text(5, R.id.line_title));
        assertNotNull(alarm(countdown(p)));
        assertEquals("The widget was updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetRestartsTheCounterOnASecondPressWithinTwoSeconds() throws Exception {
        place(Widget_1x1.class, counter(5, false, fromNow(-400, -5, 0)));
        // The first press only warns. Waiting 2.2 s lets that window lapse, so the next press
        // warns again and the count stays at 1.
        click(5, R.id.ivBtnReset);
        assertEquals("Press reset again within 2 seconds to restart the counter", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2200);
        click(5, R.id.ivBtnReset);
        assertEquals("1", text(5, R.id.line_time));
        // This press comes within 2 s of the last one, so the counter restarts and line_time goes
        // blank.
        click(5, R.id.ivBtnReset);
        assertEquals("The counter was reset", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(5, R.id.line_time));
    }

    @Test
    public void openAppButtonStartsTheAppAndButtonsHideBySetting() throws Exception {
        place(Widget_1x1.class, counter(5, false, fromNow(-1, 0, 0)));
        click(5, R.id.ivBtnRunApp);
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());

        // With widget buttons turned off in the general settings, placing widget 5 again draws
        // none of the four button images.
        GeneralPrefs.getInstance().setShowBtnWidget(false);
        GeneralPrefs.getInstance().saveAll();
        place(Widget_1x1.class, counter(5, false, fromNow(-1, 0, 0)));
        for (int button : new int[]{R.id.ivBtnUpd, R.id.ivBtnReset, R.id.ivBtnRunApp, R.id.ivBtnStopTime}) {
            assertNull(image(5, button));
        }
    }

    @Test
    public void stopTimeFreezesTheCounterAndResumeArmsItsAlarmsAgain() throws Exception {
        Widget1x1Prefs p = counter(5, true, fromNow(3, 2, 30));
        p.setProlong(true);
        p.setProlongUnit(2);
        p.setCountProlong(1);
        place(Widget_1x1.class, p);
        // Refresh arms the countdown alarm first, so stopping time can be seen to cancel it and
        // swap in the on icon.
        click(5, R.id.ivBtnUpd);
        click(5, R.id.ivBtnStopTime);
        assertEquals("true", stored(5, "cb_stoptime"));
        assertNull(alarm(countdown(p)));
        assertEquals(R.drawable.icon_widget_stoptime_on_white, shadowOf(image(5, R.id.ivBtnStopTime)).getCreatedFromResId());

        // A fresh prefs object for widget 5 moves the stored date three minutes into the past
        // while time is stopped. Resuming then shows 23, as a one-day prolong of a just-passed
        // date reads in Widget1x1Test, and arms the alarm again.
        p = Widget1x1Prefs.create(ctx(), 5);
        int[] passed = fromNow(0, 0, -3);
        p.setDateTimeArray(passed);
        p.saveAll();
        click(5, R.id.ivBtnStopTime);
        assertEquals("false", stored(5, "cb_stoptime"));
        assertEquals("23", text(5, R.id.line_time));
        assertNotNull(alarm(countdown(p)));
        assertEquals(R.drawable.icon_widget_stoptime_off, shadowOf(image(5, R.id.ivBtnStopTime)).getCreatedFromResId());
    }

    @Test
    public void tapOpensTheWidgetsSettingsScreen() throws Exception {
        place(Widget_1x1.class, counter(5, false, fromNow(-1, 0, 0)));
        place(Widget_1x2.class, counter(Widget1x2Prefs.createWide(ctx(), 6), false, fromNow(-1, 0, 0)));
        // Both sizes open StartActivity with the ConfigureWidget action, a data URI ending in the
        // widget id, and the size in the Action_Widget extra.
        for (int wid = 5; wid <= 6; wid++) {
            click(wid, R.id.iv_widget);
            Intent tap = started();
            assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("ConfigureWidget", tap.getAction());
            assertEquals("LINEYKA://widget/id/" + wid, tap.getDataString());
            assertEquals(wid == 5 ? "1x1" : "1x2", tap.getStringExtra("Action_Widget"));
        }
    }

    /**
     * Each call takes the next recorded start, so every click's intent is read once.
     */
    private static Intent started() {
        return shadowOf((Application) ctx()).getNextStartedActivity();
    }
}
