/*
 * Runs the app's two server jobs, the developer-message check on the main screen and purchase
 * restore from the menu, against StandInServer started on this machine before each test. A JVM
 * ResponseCache hook records each answered URL, so the tests count real requests. A recent
 * last-check date must bring one request and no notification. An older date must post a
 * notification whose tap opens only the newer message. Both restore modes must end refused, with
 * one request and ads still offered.
 */
package standin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.BindException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.billing.PurchaseStore;
import ru.ixmevia.lineyka.MainActivity;
import ru.ixmevia.lineyka.R;
import settings.MessageSettings;

/** The two jobs that talk to servers, against the stand-in (StandInServer) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The URLs that got an answer from a server, seen through the JVM's response cache hook. */
    private final List<String> answered = new CopyOnWriteArrayList<>();

    @Before
    public void startStandIn() throws Exception {
        // Up to 61 tries one second apart, rethrowing the BindException after the last one.
        for (int i = 0; ; i++) {
            try {
                StandInServer.start("src/test/resources/standin/messages.json");
                break;
            } catch (BindException e) { // port 443 held by another run
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
        // get returning null sends every request to the network. put receives each response's URI
        // to record, and by returning null it stores nothing.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                answered.add(uri.toString());
                return null;
            }
        });
        // Lets the app post its notification on API levels that require this permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopStandIn() {
        ResponseCache.setDefault(null);
        StandInServer.stop();
    }

    @Test
    public void mainScreenPostsNewerDeveloperMessagesThatOpenInMsgUserActivity() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MessageSettings.getInstance().setLastCheckDate("2024-07-01");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> answered.size() == 1);
        // This wait always runs its full 3 s, so a late extra request or notification would show
        // in the checks below.
        waitFor(() -> false);
        // The check request carries the saved last-check date and the check mode.
        assertTrue(answered.get(0).endsWith("&date=2024-07-01&mode=check"));
        assertEquals(1, answered.size());
        // With the recent date, nothing is posted under notification id 90000.
        assertNull(shadowOf(nm).getNotification(90000));

        MessageSettings.getInstance().setLastCheckDate("2024-03-01");
        Robolectric.buildActivity(MainActivity.class).setup();
        // An older last-check date makes the check post the message and store a new last-check
        // date in the MsgUser preferences.
        waitFor(() -> shadowOf(nm).getNotification(90000) != null);
        Notification n = shadowOf(nm).getNotification(90000);
        assertNotNull(n);
        assertEquals("notify_channel_msg", n.getChannelId());
        assertEquals("2024-06-01", app.getSharedPreferences("MsgUser", 0).getString("datelastcheck", null));

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        Class<?> screen = Class.forName(tap.getComponent().getClassName());
        assertEquals("ru.ixmevia.lineyka.msguser.MsgUserActivity", screen.getName());
        WebView web = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), tap).setup().get()
                .findViewById(R.id.webView);
        // The page is the HTML last given to loadDataWithBaseURL. It must hold the new message and
        // leave out the older one.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>Version 2 is out.</p>"));
        assertFalse(page.contains("Old news"));
    }

    @Test
    public void restorePurchaseByAccountAndByAccountAndCodeIsRefusedAndAdsStay() throws Exception {
        for (int mode = 0; mode < 2; mode++) {
            // Each mode starts with an empty record, and the message check is marked as done
            // today, so only the restore request should be answered.
            answered.clear();
            MessageSettings.getInstance().setLastCheckDate(java.time.LocalDate.now().toString()); // checked today
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(disableAdsShown(main));
            shadowOf(main).clickMenuItem(R.id.menuDisableAds);
            ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Clicks row mode of the restore choice, passing the view the adapter builds for it.
            modes.performItemClick(modes.getAdapter().getView(mode, null, modes), mode, mode);
            idle();
            // No account chooser here: the app asks for the account by hand.
            AlertDialog account = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) account.findViewById(R.id.edit)).setText("User@Example.com");
            account.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
            // Only the second mode also asks for a purchase code, in a further dialog.
            if (mode == 1) {
                AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
                ((EditText) code.findViewById(R.id.editBuyCode)).setText("A1B2-C3");
                code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            String refused = app.getString(R.string.restore_purchase_error);
            View root = main.getWindow().getDecorView();
            // Waits up to 3 s for the refusal text to appear anywhere in the window's views.
            waitFor(() -> shows(root, refused));
            assertTrue(shows(root, refused));
            // Expects exactly one answered request, to the restore address. The account must be 32
            // hex digits, not the typed text. The code must be empty in the first mode and 32 hex
            // digits in the second.
            assertEquals(answered.toString(), 1, answered.size());
            assertTrue(answered.get(0), answered.get(0).matches("https://www\\.sample-vendor\\.example/restore-purchase-android-v2/"
                    + "restore-purchase\\.php\\?account=[0-9a-f]{32}&code=" + (mode == 0 ? "" : "[0-9a-f]{32}") + "&project=.+"));
            // After the refusal no promo purchase is stored, and the disable-ads item is still
            // offered.
            assertFalse(new PurchaseStore(app).isPromoPurchased());
            assertTrue(disableAdsShown(main));
        }
    }

    /**
     * Builds a detached menu and runs the activity's create and prepare steps on it to read the
     * item's visibility.
     */
    private static boolean disableAdsShown(MainActivity main) {
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.menuDisableAds).isVisible();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; contentEquals also
     * matches styled text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background task run, up to 3 s, idling the main looper for what it posts. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops early once done holds. The extra idle after the loop runs what the last sleep let
        // the task post.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        idle();
    }
}
