/*
 * Checks that a boot-completed broadcast and a change of the exact-alarm permission each make the
 * app re-arm both a widget's countdown alarm and the daily alarm.
 */
package ru.ixmevia.lineyka.receivers;

import static app.alarm.AlarmTestKit.*;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.Widget1x1Prefs;

@RunWith(RobolectricTestRunner.class)
public class RescheduleReceiversTest {

    @Before
    public void settleStart() throws Exception {
        settle();
    }

    @Test
    public void bootAndExactAlarmPermissionChangeRearmCountdowns() throws Exception {
        String action = countdown(counter(Widget1x1Prefs.create(ctx(), 31)));

        for (String change : new String[]{Intent.ACTION_BOOT_COMPLETED, AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED}) {
            ctx().sendBroadcast(new Intent(change));
            // The daily alarm reappearing shows that the receiver ran. Both alarms are then
            // cancelled, so the next broadcast has to arm them again.
            idleUntil(() -> alarm(DAILY) != null);
            assertNotNull(alarm(action));
            cancel(action);
            cancel(DAILY);
        }
    }
}
