/*
 * Robolectric tests of the countdown notification: its snooze and hide buttons, and the channels
 * created when the database version is checked. The posted helper stores a counter, arms its
 * countdown alarm and fires it, so each test starts with that counter's notification shown.
 */
package ru.ixmevia.lineyka.notify;

import static app.alarm.AlarmTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.AlarmScheduler;
import app.db.DbUpdater;
import app.notify.NotifyCreator;
import app.prefs.Widget1x1Prefs;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    @Before
    public void settleStart() throws Exception {
        settle();
    }

    /**
     * Stores p as a counter, arms its countdown and fires it, then returns p for further use.
     */
    private Widget1x1Prefs posted(Widget1x1Prefs p) {
        counter(p);
        AlarmScheduler.setAlarmsOnCountDown(ctx(), p);
        fire(countdown(p));
        return p;
    }

    @Test
    public void snoozeButtonsDropTheNotificationAndMoveTheCountdownAlarm() throws Exception {
        Widget1x1Prefs p = posted(Widget1x1Prefs.create(ctx(), 5));
        Notification.Action[] buttons = notes().getNotification(10005).actions;
        // Delays in minutes expected for the three buttons, in button order.
        int[] delays = {10, 30, 60};
        for (int i = 0; i < 3; i++) {
            // The clock is read before sending, so the expected minute is never later than the one
            // the alarm was set from.
            Calendar now = Calendar.getInstance();
            buttons[i].actionIntent.send();
            idle();
            assertNull(notes().getNotification(10005));
            int due = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + delays[i];
            // The difference is taken modulo the 1440 minutes of a day, with one minute allowed
            // for a minute boundary crossed during the send; at 23:55 with a 10 minute delay, due
            // is 1445, and an alarm at minute 5 gives floorMod(-1440, 1440) = 0.
            assertTrue(Math.floorMod(minuteOfDay(alarm(countdown(p))) - due, 1440) <= 1);
        }
    }

    @Test
    public void ongoingCounterGetsOneHideButtonThatDropsTheNotification() throws Exception {
        Widget1x1Prefs p = Widget1x1Prefs.create(ctx(), 7);
        p.setNotifyAsOngoing(true);
        posted(p);
        Notification n = notes().getNotification(10007);
        // A notification set as ongoing carries a single action instead of the three snooze
        // buttons.
        assertEquals(1, n.actions.length);
        n.actions[0].actionIntent.send();
        idle();
        assertNull(notes().getNotification(10007));
    }

    @Test
    public void installCreatesChannelsInOneGroupAndSettingsOpenAChannelPage() throws Exception {
        // Checking the database version is expected to create both channels in one group and to
        // arm the daily alarm.
        DbUpdater.create(ctx()).checkVersion();
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("group_notify_channel", nm.getNotificationChannel("notify_channel_default").getGroup());
        assertEquals("group_notify_channel", nm.getNotificationChannel("notify_channel_msg").getGroup());
        assertNotNull(notes().getNotificationChannelGroup("group_notify_channel"));
        idleUntil(() -> alarm(DAILY) != null);

        // The test expects ensureChannel on the default channel to open that channel's system
        // settings page.
        NotifyCreator.createDefault(ctx(), NotifyCreator.ChannelType.DEFAULT).ensureChannel();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, open.getAction());
        assertEquals("notify_channel_default", open.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
