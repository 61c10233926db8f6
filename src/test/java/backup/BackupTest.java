/*
 * Tests two backup paths against the test database. The first is named per-widget backups, made
 * and restored with PrefBackup and listed through the private backups list of
 * BackupDialog.forRestore. The second is a whole-database copy to a file through BackupManager.
 * Results are checked with SQL through TestDb.rows, on the live database or on the saved file
 * opened read-only.
 */
package backup;

import static app.db2.TestDb.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.backup2.BackupManager;
import app.backup3.PreferenceBackup;
import app.backup4.BackupDialog;
import app.db2.TestDb;
import app.prefs.PrefBackup;
import app.prefs.Widget4x1Prefs;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * This name is both the preference group of the 4x1 widget and the key the dialog lists
     * backups under.
     */
    private static final String KEY = "widget_preferences_4x1";
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The backups that the widget settings' backup dialog lists. */
    private List<PreferenceBackup> listed() throws Exception {
        // The dialog exposes no getter, so its backups list is read by reflection.
        Field backups = BackupDialog.class.getDeclaredField("backups");
        backups.setAccessible(true);
        return (List<PreferenceBackup>) backups.get(BackupDialog.forRestore(ctx, KEY));
    }

    private List<String> names() throws Exception {
        return listed().stream().map(PreferenceBackup::getName3).collect(Collectors.toList());
    }

    @Test
    public void namedWidgetBackupsSaveListRestoreAndDelete() throws Exception {
        Widget4x1Prefs prefs = Widget4x1Prefs.create(ctx, 5);
        prefs.setLine1("Saved");
        prefs.setImage(new byte[]{7});
        prefs.saveAll();
        // Two backups given the same name are both kept; the second gets " (2)" added, as the
        // names check shows.
        assertTrue(PrefBackup.create(ctx, 5, new PreferenceBackup(0, KEY, "Home")).backup());
        assertTrue(PrefBackup.create(ctx, 5, new PreferenceBackup(0, KEY, "Home")).backup());
        assertEquals(List.of("Home", "Home (2)"), names());

        prefs.setLine1("Changed");
        prefs.setImage(null);
        prefs.saveAll();
        // The first listed entry is the plain "Home", taken while the prefs still hold "Changed"
        // and no image.
        PreferenceBackup home = listed().get(0);
        assertTrue(PrefBackup.create(ctx, 5, home).restore());
        assertEquals("Saved", Widget4x1Prefs.create(ctx, 5).getLine1());
        // The restore brings back the image bytes as well as the text lines.
        assertArrayEquals(new byte[]{7}, Widget4x1Prefs.create(ctx, 5).getImage());

        // Deleting is checked in two places: the dialog no longer lists the backup, and
        // prefBackupS holds no rows under its id.
        assertTrue(PrefBackup.create(ctx, 0, home).deleteBackup());
        assertEquals(List.of("Home (2)"), names());
        assertEquals(List.of("0"), rows("SELECT COUNT(*) FROM prefBackupS WHERE idPrefBackup = " + home.getId()));
    }

    @Test
    public void databaseBackupToFileDetachesWidgetIdsAndRestores() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestDb.exec("INSERT INTO pref(wid, name, key, val) VALUES (5, 'widget_preferences_4x1', 'line1', 'Five'),"
                        + " (-101, 'widget_preferences_1x1', 'line1', 'Old')",
                "INSERT INTO prefImage(wid, name, key, val) VALUES (5, 'widget_preferences_4x1', 'image', x'07')");
        File file = new File(ctx.getExternalFilesDir(null), "bk.sqlite3");
        // In the saved file the positive widget id 5 becomes -102, one below the existing -101, in
        // both pref and prefImage. The negative id is kept as it was.
        assertTrue(BackupManager.save(ctx, Uri.fromFile(file)));
        String lines = "SELECT wid, val FROM pref WHERE key = 'line1' ORDER BY wid";
        SQLiteDatabase saved = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(List.of("-102|Five", "-101|Old"), rows(saved, lines));
        saved = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(List.of("-102|07"), rows(saved, "SELECT wid, hex(val) FROM prefImage"));

        TestDb.exec("DELETE FROM pref", "DELETE FROM prefImage");
        // The restore brings back the ids as they are in the file, -102 and -101, not the original
        // 5.
        assertTrue(BackupManager.restore(ctx, Uri.fromFile(file)));
        assertEquals(List.of("-102|Five", "-101|Old"), rows(lines));
        assertEquals(List.of("-102|07"), rows("SELECT wid, hex(val) FROM prefImage"));
    }
}
