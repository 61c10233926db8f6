package app.db2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: reads and writes the app's database file directly and waits for AsyncExecutor results. */
public final class TestDb {

    public static SQLiteDatabase open() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("lineyka.sqlite3").getPath();
        // Without the CREATE flag this throws if the file does not exist yet.
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public static void exec(String... sql) {
        try (SQLiteDatabase db = open()) {
            // No transaction: if one statement fails, the statements before it stay applied.
            for (String s : sql) db.execSQL(s);
        }
    }

    public static List<String> rows(String sql) {
        return rows(open(), sql);
    }

    /** Each row as its columns joined by '|'; closes the database. */
    public static List<String> rows(SQLiteDatabase db, String sql) {
        List<String> out = new ArrayList<>();
        // Listing db in the try closes the passed database too, so callers cannot reuse it.
        try (db; Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                // A null column is appended as the text "null", in the first place or any later
                // one.
                StringBuilder row = new StringBuilder(String.valueOf(c.getString(0)));
                for (int i = 1; i < c.getColumnCount(); i++) row.append('|').append(c.getString(i));
                out.add(row.toString());
            }
        }
        return out;
    }

    /** Runs the main looper, where AsyncExecutor posts results, until done holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Idles before sleeping, so results that are already posted are seen without a wait.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
