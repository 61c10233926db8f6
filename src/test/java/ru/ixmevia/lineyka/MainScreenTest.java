/*
 * Tests the main activity through the UserRun helpers: its tabs and FAB, the settings and about
 * pages, the options menu, and backup to a file. Each test starts its own main(), acts by clicks
 * and menu items, and checks the next started intent, the shown strings or pref rows. Before each
 * test, static caches in FileProvider and AppCompatDelegate are emptied by reflection so earlier
 * tests' folders and activities do not leak in. The helpers fabMenu, find and front serve the
 * tests.
 */
package ru.ixmevia.lineyka;

import static app.alarm.AlarmTestKit.alarm;
import static app.alarm.AlarmTestKit.countdown;
import static app.db2.TestDb.rows;
import static app.ui2.UserRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.alarm.AlarmTestKit;
import app.db.DbUpdater;
import app.prefs.Widget1x1Prefs;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivityPermissions;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x1;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x2;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_4x1;

/** The main screen of an installed app; its storage is mounted before the app starts (log, stack trace, backups). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {

    @Before
    public void mountStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots in a static cache, while Robolectric gives each test new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a static field, so get(null) reads it without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // AppCompat keeps the activities of earlier tests, which a change of night mode would recreate.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void threeTabsWithFabAndMenuFollowingThePageAndTheFabMenuRefreshesOrAddsCounters() {
        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.tabs);
        FloatingActionButton fab = main.findViewById(R.id.fab);
        assertEquals(3, tabs.getTabCount());
        // The third tab's title includes the app's version name.
        assertTrue(tabs.getTabAt(2).getText().toString().contains(DbUpdater.getVersionName(main)));
        // Indexed by page: only the settings page, page 1, shows the save icon in place of exit.
        int[] exitIcons = {R.drawable.icon_exit_color_on_bg, R.drawable.icon_save_color_on_bg, R.drawable.icon_exit_color_on_bg};
        // Going from page 2 down to 0 leaves the counters page selected for the rest of the test,
        // and the FAB must show only there.
        for (int page = 2; page >= 0; page--) {
            tabs.getTabAt(page).select();
            boolean counters = page == 0;
            await(() -> fab.isOrWillBeShown() == counters);
            // A new RoboMenu is built for each page so the icon reflects that page's prepare call.
            Menu menu = new RoboMenu(main);
            main.onCreateOptionsMenu(menu);
            main.onPrepareOptionsMenu(menu);
            assertEquals(exitIcons[page], shadowOf(menu.findItem(R.id.menuExit).getIcon()).getCreatedFromResId());
        }

        RecyclerView list = main.findViewById(R.id.rvCounters);
        // The counter is saved directly under -101, and fab_1 must reload the list to show it.
        Widget1x1Prefs saved = Widget1x1Prefs.create(main, -101);
        saved.setLine1("Saved elsewhere");
        saved.saveAll();
        fabMenu(main, R.id.fab_1);
        await(() -> list.getAdapter().getItemCount() == 1);

        fabMenu(main, R.id.fab_2);
        // The fab_2 dialog lists the sizes in order: entry 0 opens 1x1, entry 1 opens 1x2 and
        // entry 2 opens 4x1.
        pick(0);
        Intent asked = next();
        PreferencesActivity_1x1 settings = open(PreferencesActivity_1x1.class, asked);
        find(settings.getWindow().getDecorView(), EditText.class).setText("New");
        shadowOf(settings).clickMenuItem(R.id.menuApply);
        assertTrue(settings.isFinishing());
        // Robolectric does not deliver results by itself, so the settings result is passed to main
        // by hand.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        await(() -> list.getAdapter().getItemCount() == 2);
        Class<?>[] sizes = {PreferencesActivity_1x2.class, PreferencesActivity_4x1.class};
        for (int i = 0; i < 2; i++) {
            fabMenu(main, R.id.fab_2);
            pick(i + 1);
            assertEquals(sizes[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void settingsPageSavesOnExitAndAboutPageShowsDescriptionAndSocialLinks() {
        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.tabs);
        View screen = main.getWindow().getDecorView();
        tabs.getTabAt(2).select();
        await(() -> shows(main, R.string.ApplicationDescription));
        // The checks compare prefixes only, so extra query parts on the opened link still pass.
        String[] links = {"https://t.me/example_group", "https://vk.com/" + main.getString(R.string.name_group_vk),
                "https://www.appmaker.example/"};
        int[] ids = {R.id.telegram, R.id.vk, R.id.website};
        for (int i = 0; i < 3; i++) {
            main.findViewById(ids[i]).performClick();
            Intent link = next();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString(), link.getDataString().startsWith(links[i]));
        }

        tabs.getTabAt(1).select();
        await(() -> shows(main, R.string.cb_add_new_counter_top));
        // The value is read before the click. It must stay unchanged through the night-mode
        // recreate and change only after exit, since the page saves on exit.
        List<String> top = rows("SELECT val FROM pref WHERE key = 'cb_add_new_counter_top'");
        ((CheckBox) text(screen, main.getString(R.string.cb_add_new_counter_top))).performClick();
        EditText currency = find(screen, EditText.class);
        currency.setText("EUR");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode()); // Theme: As the system
        // Changing dark mode recreates MainActivity, so the test waits until a resumed
        // MainActivity other than the first one is in front.
        find(screen, Spinner.class).setSelection(0); // Dark mode: Dark
        await(() -> front() != null && front() != main);
        MainActivity dark = front();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        await(() -> shows(dark, R.string.cb_add_new_counter_top));
        Spinner darkMode = find(dark.getWindow().getDecorView(), Spinner.class);
        ViewGroup form = (ViewGroup) darkMode.getParent();
        // The theme spinner is the view two places after the dark-mode spinner in the same parent.
        assertEquals(1, ((Spinner) form.getChildAt(form.indexOfChild(darkMode) + 2)).getSelectedItemPosition()); // Theme: Dark
        assertEquals(top, rows("SELECT val FROM pref WHERE key = 'cb_add_new_counter_top'"));
        shadowOf(dark).clickMenuItem(R.id.menuExit);
        assertTrue(dark.isFinishing());
        assertFalse(top.equals(rows("SELECT val FROM pref WHERE key = 'cb_add_new_counter_top'")));
        assertEquals(List.of("EUR"), rows("SELECT val FROM pref WHERE key = 'ei_price'"));
        assertEquals(List.of("1"), rows("SELECT val FROM pref WHERE key = 'spn_theme'"));
        // The default is reset by hand, so only the app's own onCreate, reading the stored
        // spn_theme, can set night mode to YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        app().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void menuOpensHelpScreensAndMailsLogAndStackTraceAndRechecksAlarms() {
        MainActivity main = main();
        // Calling the default handler directly writes the crash that the mail then attaches as
        // stacktrace.txt, after log.txt.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        shadowOf(main).clickMenuItem(R.id.menuSendDeveloper);
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        List<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("log.txt", files.get(0).getLastPathSegment());
        assertEquals("stacktrace.txt", files.get(1).getLastPathSegment());

        shadowOf(main).clickMenuItem(R.id.menuHelp);
        assertTrue(next().getDataString().startsWith("https://www.appsite.example/"));
        int[] items = {R.id.menuPermission, R.id.menuPrivacyPolicy, R.id.menuLicense, R.id.menuVersion};
        Class<?>[] screens = {PreferencesActivityPermissions.class, PrivacyPolicyActivity.class, LicenseActivity.class, VersionActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each help screen is also opened to check that it starts.
            open(screens[i].asSubclass(Activity.class), intent);
        }

        // The counter from AlarmTestKit has no alarm yet. The menu item must schedule one, which
        // may happen off the main thread, hence the wait.
        Widget1x1Prefs due = AlarmTestKit.counter(Widget1x1Prefs.create(main, 9));
        assertNull(alarm(countdown(due)));
        shadowOf(main).clickMenuItem(R.id.menuCheckingWhenNeedSetAlarms);
        await(() -> alarm(countdown(due)) != null);
    }

    @Test
    public void menuBackupSavesTheDatabaseToAFileAndRestoresIt() {
        MainActivity main = main();
        Widget1x1Prefs kept = Widget1x1Prefs.create(main, -101);
        kept.setLine1("Kept");
        kept.saveAll();
        shadowOf(main).clickMenuItem(R.id.menuBackup);
        // Entry 0 saves and entry 1 restores; the file picker's answer is given back to main as a
        // result carrying the file's Uri.
        pick(0);
        Uri file = Uri.fromFile(new File(main.getCacheDir(), "backup.sqlite3"));
        shadowOf(main).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(file));
        await(() -> shows(main, R.string.dialogBackupResultSaveSuccess));

        // Only the -101 rows are removed, so their return proves the restore read the file.
        app.db2.TestDb.exec("DELETE FROM pref WHERE wid = -101");
        shadowOf(main).clickMenuItem(R.id.menuBackup);
        pick(1);
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(main).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(file));
        await(() -> shows(main, R.string.dialogBackupResultRestoreSuccess));
        assertEquals(List.of("Kept"), rows("SELECT val FROM pref WHERE wid = -101 AND key = 'line1'"));
    }

    /** The main FAB opens its menu, then the menu's button is tapped. */
    private static void fabMenu(Activity main, int button) {
        // The menu buttons appear only after the FAB opens the menu, so each is awaited before the
        // tap.
        main.findViewById(R.id.fab).performClick();
        await(() -> main.findViewById(button).getVisibility() == View.VISIBLE);
        main.findViewById(button).performClick();
    }

    /**
     * Depth-first, the root itself first, returning the first instance of the type that is shown.
     * isShown also needs every ancestor to be visible. Returns null if none matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The main screen in front; a change of night mode recreates it. */
    private static MainActivity front() {
        // Returns null while the recreated activity is not yet resumed, which the caller's wait
        // relies on.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof MainActivity) return (MainActivity) a;
        }
        return null;
    }
}
