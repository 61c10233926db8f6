/*
 * Shared helpers the DataPref specs call back into: queryKeys reads through a read-only
 * PrefDatabase helper, createStore defers to the spec's own createStorage, and emptyStore gives
 * Logger.empty().
 */
package backup;

import android.content.Context;

import app.db2.PrefDatabase;
import app.logging.Logger;
import app.externaldb.ExternalDatabaseHelper;

import java.util.Set;

public abstract class DataPrefUtils {
    public static Set queryKeys(DataPrefSource source, Context context, String... columns) {
        ExternalDatabaseHelper openHelper = PrefDatabase.openReadOnly(context);
        // The spec's queryAll result is cast to Set, so the collection its loader returns must be
        // a Set.
        return (Set) source.queryAll(context, openHelper, columns);
    }

    public static Logger createStore(DataPrefSource source, Context context) {
        // The specs shown answer createStorage with emptyStore, so both paths end in the same
        // empty Logger.
        return source.createStorage(context);
    }

    /**
     * Both arguments are ignored; the result is always Logger.empty().
     */
    public static Logger emptyStore(DataPrefSource source, Context context) {
        return Logger.empty();
    }
}
