/*
 * Robolectric test of the permissions screen: it checks the shown boot and battery status texts
 * and that each button opens the matching system settings page. Battery status is changed through
 * the shadow PowerManager, and the screen is paused and resumed so that it shows the new state.
 */
package ru.ixmevia.lineyka.prefactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ixmevia.lineyka.prefactivity.Screen.*;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.ixmevia.lineyka.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionsScreenTest {

    @Test
    public void showsBootAndBatteryStatesAndOpensTheirSettings() {
        // setup takes the screen through create, start and resume before any check.
        ActivityController<PreferencesActivityPermissions> screen = Robolectric.buildActivity(PreferencesActivityPermissions.class).setup();
        PreferencesActivityPermissions a = screen.get();
        assertTrue(shows(a, a.getString(R.string.dscPreferencesPermissions_Boot)));
        assertTrue(shows(a, a.getString(R.string.dscPreferencesPermissions_Battery_false)));

        a.findViewById(R.id.btnPreferencesPermissions_Battery).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf((PowerManager) a.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(a.getPackageName(), true);
        // The battery text is expected to refresh on resume, so the test cycles the screen after
        // granting the exemption.
        screen.pause().resume();
        assertTrue(shows(a, a.getString(R.string.dscPreferencesPermissions_Battery_true)));

        a.findViewById(R.id.btnPreferencesPermissions_Boot).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The screen's result code is expected to be OK after the boot button opens the settings.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
