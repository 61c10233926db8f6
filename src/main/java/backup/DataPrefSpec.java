/*
 * Ties the DataPref table name to the shared query and collection helpers: each method hands this
 * spec to SetHelper, ListLoader or DataPrefUtils, and readRow passes a cursor to PreferenceEntry.
 */
package backup;

import android.content.Context;
import android.database.Cursor;

import app.logging.Logger;
import app.externaldb.ExternalDatabaseHelper;
import app.query.ListLoader;
import app.query.SetHelper;
import app.backup3.PreferenceEntry;

import java.util.Collection;
import java.util.Set;

public final class DataPrefSpec implements DataPrefSource {
    @Override
    public Logger getLogger(Context context) {
        // Routed through DataPrefUtils.createStore into createStorage below, so the Logger is
        // Logger.empty().
        return DataPrefUtils.createStore(this, context);
    }

    @Override
    public Collection createList(int size) {
        return SetHelper.createList(this, size);
    }

    @Override
    public String getTableName() {
        return "DataPref";
    }

    @Override
    public Collection queryAll(Context context, ExternalDatabaseHelper helper, String... columns) {
        return ListLoader.loadList(this, context, helper, columns);
    }

    @Override
    public void store(Collection values) {
        // Forwards the given collection to ListLoader.store.
        ListLoader.store(this, values);
    }

    /**
     * Goes through a read-only PrefDatabase helper that DataPrefUtils opens, then queryAll; the
     * result is cast to Set.
     */
    public Set queryPrefKeys(Context context, String... keys) {
        return DataPrefUtils.queryKeys(this, context, keys);
    }

    @Override
    public Logger createStorage(Context context) {
        return DataPrefUtils.emptyStore(this, context);
    }

    @Override
    public Set createSet(int size) {
        return SetHelper.createArraySet(this, size);
    }

    @Override
    public PreferenceEntry readRow(Context context, Cursor cursor) {
        // The context is not used.
        return new PreferenceEntry(cursor);
    }
}
