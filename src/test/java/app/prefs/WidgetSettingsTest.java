/*
 * Robolectric tests of three things. Widget and general settings must reach the pref and prefImage
 * tables and be read back by fresh objects. Settings with no stored rows take defaults or values
 * from older SharedPreferences files, and only once. An older SharedPreferences XML export must
 * load through LoadMapTask into a 1x1 widget. Rows are checked directly with TestDb.
 */
package app.prefs;

import static app.db2.TestDb.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.async.AsyncExecutor;
import app.db2.TestDb;
import app.task.LoadMapTask;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void widgetAndGeneralSettingsAreSavedAndReadBack() {
        // Each kind of widget is saved under its own id, and the 4x1 also gets a three-byte image.
        Widget1x1Prefs p11 = Widget1x1Prefs.create(ctx, 11);
        p11.setLine1("One");
        p11.setProlong(true);
        p11.saveAll();
        Widget1x2Prefs p12 = Widget1x2Prefs.createWide(ctx, 12);
        p12.setLine2("Two");
        p12.saveAll();
        Widget4x1Prefs p41 = Widget4x1Prefs.create(ctx, 41);
        p41.setLine3("Three");
        p41.setImage(new byte[]{1, 2, 3});
        p41.saveAll();
        GeneralPrefs.getInstance().setEiPrice("EUR");
        GeneralPrefs.getInstance().saveAll();

        assertEquals("One", Widget1x1Prefs.create(ctx, 11).getLine1());
        assertTrue(Widget1x1Prefs.create(ctx, 11).isProlong());
        assertEquals("Two", Widget1x2Prefs.createWide(ctx, 12).getLine2());
        assertEquals("Three", Widget4x1Prefs.create(ctx, 41).getLine3());
        assertArrayEquals(new byte[]{1, 2, 3}, Widget4x1Prefs.create(ctx, 41).getImage());
        // Re-initialises the singleton before reading back, so the check does not rest only on the
        // in-memory setter.
        GeneralPrefs.getInstance().initWithContext(ctx);
        assertEquals("EUR", GeneralPrefs.getInstance().getEiPrice());
        // General settings are stored under wid -7, and each widget under its own id and prefs
        // name.
        assertEquals(List.of("-7|preferences_general", "11|widget_preferences_1x1", "12|widget_preferences_1x2",
                "41|widget_preferences_4x1"), rows("SELECT DISTINCT wid, name FROM pref ORDER BY wid"));
        // The image bytes go to prefImage, not pref; hex() shows them as 010203.
        assertEquals(List.of("41|image|010203"), rows("SELECT wid, key, hex(val) FROM prefImage"));
    }

    @Test
    public void settingsWithoutRowsTakeDefaultsAndOldSharedPreferencesOnce() {
        ctx.getSharedPreferences("widget_preferences_1x2_8", 0).edit().putString("line1", "Old").commit();
        Widget1x2Prefs prefs = Widget1x2Prefs.createWide(ctx, 8);
        assertEquals("Old", prefs.getLine1());
        // There is no stored row and no old value for alpha, so the default 128 is used.
        assertEquals(128, prefs.getAlpha());
        prefs.saveAll();
        ctx.getSharedPreferences("widget_preferences_1x2_8", 0).edit().putString("line1", "Later").commit();
        // After saveAll the database rows win, so a later edit of the old file is ignored.
        assertEquals("Old", Widget1x2Prefs.createWide(ctx, 8).getLine1());

        // Removing the general rows makes the next init fall back to the old preferences_general
        // file and write its ei_price into pref.
        TestDb.exec("DELETE FROM pref WHERE wid = -7");
        ctx.getSharedPreferences("preferences_general", 0).edit().putString("ei_price", "USD").commit();
        GeneralPrefs.getInstance().initWithContext(ctx);
        assertEquals(List.of("USD"), rows("SELECT val FROM pref WHERE wid = -7 AND key = 'ei_price'"));
    }

    @Test
    public void widgetSettingsImportFromOldXml() throws Exception {
        File xml = new File(ctx.getCacheDir(), "old.xml");
        Files.writeString(xml.toPath(), "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <string name=\"line1\">Trip</string>\n    <boolean name=\"cb_qountdown\" value=\"true\" />\n"
                + "    <int name=\"year\" value=\"2030\" />\n    <int name=\"month\" value=\"5\" />\n"
                + "    <int name=\"day\" value=\"6\" />\n    <int name=\"hour\" value=\"7\" />\n    <int name=\"min\" value=\"8\" />\n</map>\n");
        // An array lets the anonymous callback hand back the parsed map; the wait polls until it
        // is set.
        Map[] map = {null};
        new AsyncExecutor().execute(new LoadMapTask(ctx, new LoadMapTask.Callback() {
            public void onTaskStarted() {}
            public void onTaskFinished(Map result) { map[0] = result; }
            public void onTaskFailed() {}
        }, Uri.fromFile(xml)));
        TestDb.await(() -> map[0] != null);

        Widget1x1Prefs prefs = Widget1x1Prefs.create(ctx, 9);
        List<Integer> sizes = List.of(prefs.getFontSize1(), prefs.getFontSize2(), prefs.getFontSize3());
        prefs.loadFromMap(map[0]);
        assertEquals(sizes, List.of(prefs.getFontSize1(), prefs.getFontSize2(), prefs.getFontSize3())); // the file has none
        prefs.saveAll();
        // The separate year 2030, month 5, day 6, hour 7 and min 8 entries are saved as one
        // datetime value, 2030-05-06T07:08, with month 5 written as 05.
        assertEquals(List.of("cb_qountdown|true", "datetime|2030-05-06T07:08", "line1|Trip"), rows(
                "SELECT key, val FROM pref WHERE wid = 9 AND key IN ('line1', 'cb_qountdown', 'datetime') ORDER BY key"));
    }
}
