/*
 * Tests the splash StartActivity and the first-run screens. The first test covers the database
 * creation, the ad panel that waits for the user, and when a later splash asks for an
 * interstitial: after a fresh start, but not once an ad was counted now or the promo is owned. It
 * also checks a widget-configure intent that is passed on to the 1x1 settings screen. The second
 * test covers declining and then accepting the policy, the permission and what's-new screens, and
 * the what's-new screen again after a version change. Started activities are taken from
 * Robolectric's queue with next and expect.
 */
package ru.ixmevia.lineyka;

import static app.ui2.UserRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ads2.AdmobShowOnLoadState;
import app.billing.ProductIds;
import app.billing.PurchaseStore;
import app.db2.TestDb;
import app.util2.DateTimeUtils;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivityPermissions;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x1;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHasTheDbShowsTheAdPanelThenAnInterstitialAtMostOnceADayAndNeverWithThePromo() {
        StartActivity start = open(StartActivity.class, launcher());
        View panel = start.findViewById(R.id.layout_ads_description);
        // Nothing is started while the panel shows: the splash waits for the user, and here Back
        // leaves it.
        await(panel::isShown);
        assertEquals(List.of("pref"), TestDb.rows("SELECT name FROM sqlite_master WHERE name = 'pref'"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        start.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The launch just after install asks for an interstitial and still ends on the main
        // screen.
        assertEquals(MainActivity.class.getName(), splash(launcher(), true).getComponent().getClassName());
        // Setting the ad counters to now stops the request. After reset, the bought promo stops it
        // too.
        AdmobShowOnLoadState.getInstance(app()).setCounters(DateTimeUtils.getNowFullParts()); // an ad was shown now
        splash(launcher(), false);
        AdmobShowOnLoadState.getInstance(app()).reset();
        new PurchaseStore(app()).setPurchased(ProductIds.idOf(ProductIds.Product.PROMO), true);
        splash(launcher(), false);

        Uri widget = Uri.parse("LINEYKA://widget/id/7");
        // An intent with the "ConfigureWidget" action and "1x1" size opens
        // PreferencesActivity_1x1, keeping the action and the widget Uri.
        Intent configure = splash(new Intent("ConfigureWidget", widget).setClass(app(), StartActivity.class)
                .putExtra("Action_Widget", "1x1"), false);
        assertEquals(PreferencesActivity_1x1.class.getName(), configure.getComponent().getClassName());
        assertEquals("ConfigureWidget", configure.getAction());
        assertEquals(widget, configure.getData());
    }

    @Test
    public void firstRunShowsThePolicyUntilAcceptedThenPermissionsAndWhatsNewWhichAlsoFollowsAnUpdate() {
        Intent main = firstStart();
        open(MainActivity.class, main);
        // A declined policy finishes without a result, so the next main start asks again.
        PrivacyPolicyActivity declined = open(PrivacyPolicyActivity.class, expect(PrivacyPolicyActivity.class));
        declined.findViewById(R.id.btn_ok_web_privacypolicy_decline).performClick();
        assertTrue(declined.isFinishing());

        MainActivity again = open(MainActivity.class, main);
        Intent asked = expect(PrivacyPolicyActivity.class);
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class, asked);
        policy.findViewById(R.id.btn_ok_web_privacypolicy_accept).performClick();
        assertTrue(policy.isFinishing());
        shadowOf(again).receiveResult(asked, shadowOf(policy).getResultCode(), shadowOf(policy).getResultIntent());
        expect(VersionActivity.class); // the latest started first
        expect(PreferencesActivityPermissions.class);

        open(MainActivity.class, main);
        // With the policy accepted and the first-run screens seen, a third start opens nothing
        // more.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Storing version 0 makes the next start look like an update: the splash goes straight to
        // main, which then shows only the what's-new screen.
        app().getSharedPreferences("version", 0).edit().putLong("version", 0).commit(); // an older version was installed
        StartActivity update = open(StartActivity.class, launcher());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(update.isFinishing());
        open(MainActivity.class, main);
        expect(VersionActivity.class);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static Intent expect(Class<?> screen) {
        // Fails unless the next started activity is the given screen, and returns its intent for
        // opening.
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** An installed app's splash: whether it asks for an interstitial (the stand-in has none), then what it opens. */
    private static Intent splash(Intent intent, boolean asksForAd) {
        // The activity is only created, not started, so the status text and the started queue are
        // read before the splash moves on. The idle then lets it finish and start its next screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).create().get();
        TextView status = start.findViewById(R.id.txt_status);
        assertEquals(asksForAd, start.getString(R.string.taskCheckVersionCodeLoadAd).contentEquals(status.getText()));
        assertEquals(asksForAd, shadowOf(app()).peekNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        return next();
    }
}
