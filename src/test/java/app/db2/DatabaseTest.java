/*
 * Robolectric tests of the app's SQLite file lineyka.sqlite3: creating it when absent, upgrading
 * an older file after backing it up, and the counter-list queries over the pref table. checkState
 * runs CheckStateTask through AsyncExecutor and idles the main looper until the finish callback
 * arrives. Results are read back with TestDb.rows, which joins each row's columns with '|'.
 */
package app.db2;

import static app.db2.TestDb.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.async.AsyncExecutor;
import app.task.CheckStateTask;
import app.widget2.AppWidget;
import ru.ixmevia.lineyka.R;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Lists the database's views by name, so a fresh or upgraded file can be checked for the same
     * three views.
     */
    private static final String VIEWS = "SELECT name FROM sqlite_master WHERE type = 'view' ORDER BY name";
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Runs CheckStateTask as the splash screen does; gives {started(needUpdate), finished(updated)}. */
    private Boolean[] checkState() throws InterruptedException {
        // An array lets the anonymous callback hand back results. state[1] stays null until
        // onTaskFinished runs, and the wait polls for that.
        Boolean[] state = new Boolean[2];
        new AsyncExecutor().execute(new CheckStateTask(ctx, new CheckStateTask.Callback() {
            public void onTaskStarted(Boolean needUpdate) { state[0] = needUpdate; }
            public void onTaskFinished(Boolean updated) { state[1] = updated; }
        }));
        TestDb.await(() -> state[1] != null);
        return state;
    }

    @Test
    public void firstInstallCreatesDatabaseFromAsset() throws Exception {
        // With no file, the task must report that work is needed and done, leave three views and
        // store version 1. A second run then finds nothing to do and reports false twice.
        ctx.deleteDatabase("lineyka.sqlite3");
        assertArrayEquals(new Boolean[]{true, true}, checkState());
        assertEquals(List.of("v_pref_so", "v_pref_stoptime_false", "v_pref_timeout_true"), rows(VIEWS));
        assertEquals(1L, ctx.getSharedPreferences("version", 0).getLong("version", 0));
        assertArrayEquals(new Boolean[]{false, false}, checkState());
    }

    @Test
    public void newVersionUpgradesDatabaseAfterBackupKeepingRows() throws Exception {
        // The backup is written to external storage, so storage must look mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ctx.deleteDatabase("lineyka.sqlite3");
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("lineyka.sqlite3"), null)) {
            for (String sql : new String[]{PrefTable.createTable(), PrefImageTable.createTable(), PrefBackupTable.createTable(),
                    PrefBackupSTable.createTable(), PrefBackupSImageTable.createTable(),
                    "INSERT INTO pref(wid, name, key, val) VALUES (0, 'preferences_general', 'ei_price', 'USD'), (5, 'widget_preferences_1x1', 'line1', 'Old')",
                    "INSERT INTO prefBackup(name, name_pref) VALUES ('Home', 'widget_preferences_1x1')"}) {
                old.execSQL(sql);
            }
        }
        // Version 0 makes the stored file look older than the current build, so the next check
        // upgrades it.
        ctx.getSharedPreferences("version", 0).edit().putLong("version", 0).commit();

        assertArrayEquals(new Boolean[]{true, true}, checkState());
        String backup = ctx.getString(R.string.prefixFileNameBackup) + "before-build-1.sqlite3";
        assertTrue(new File(ctx.getExternalFilesDir(null), backup).length() > 0);
        // The general-settings row written with wid 0 comes back with wid -7, while the widget row
        // keeps wid 5; every value stays.
        assertEquals(List.of("-7|preferences_general|ei_price|USD", "5|widget_preferences_1x1|line1|Old"),
                rows("SELECT wid, name, key, val FROM pref ORDER BY wid"));
        assertEquals(List.of("Home"), rows("SELECT name FROM prefBackup"));
        assertEquals(3, rows(VIEWS).size());
    }

    @Test
    public void counterListQueriesFilterAndSortByStoredOrder() {
        // The so values are 1 for widget 4, 2 for widget 3, 3 for widget 6 and 4 for widget -101,
        // which gives the queryAll order below.
        TestDb.exec("INSERT INTO pref(wid, name, key, val) VALUES"
                + " (3, 'widget_preferences_1x1', 'so', '2'), (3, 'widget_preferences_1x1', 'cb_qountdown', 'true'),"
                + " (3, 'widget_preferences_1x1', 'cb_stoptime', 'false'), (3, 'widget_preferences_1x1', 'is_timeout', 'false'),"
                + " (4, 'widget_preferences_1x2', 'so', '1'), (4, 'widget_preferences_1x2', 'cb_qountdown', 'true'),"
                + " (4, 'widget_preferences_1x2', 'cb_stoptime', 'false'), (4, 'widget_preferences_1x2', 'is_timeout', 'true'),"
                + " (6, 'widget_preferences_4x1', 'so', '3'),"
                + " (-101, 'widget_preferences_1x1', 'so', '4'), (-101, 'widget_preferences_1x1', 'cb_qountdown', 'false')");
        assertEquals(List.of(4, 3, 6, -101), ids(PrefQuery.queryAll(ctx)));
        // Only widgets 4 and 3 store cb_qountdown as true; widget 6 has no such row, and widget
        // -101 stores false.
        assertEquals(List.of(4, 3), ids(PrefQuery.queryActive(ctx)));
        assertEquals(List.of(3), ids(PrefQuery.queryTimedOut(ctx)));
        assertEquals(List.of(-101), ids(PrefQuery.queryByName(ctx, "widget_preferences_1x1")));
        // With -101 as the lowest stored id, a new counter is expected to get -102.
        assertEquals(-102, AppWidget.createFor(ctx, "widget_preferences_1x1").getWidgetId());
    }

    /**
     * Unchecked cast: the query methods' lists are read as AppWidget lists.
     */
    private static List<Integer> ids(List widgets) {
        return ((List<AppWidget>) widgets).stream().map(AppWidget::getWidgetId).collect(Collectors.toList());
    }
}
