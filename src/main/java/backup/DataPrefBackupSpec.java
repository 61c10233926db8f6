/*
 * Ties the DataPrefBackup table name to the shared query and collection helpers: each method
 * passes this spec on to SetHelper, ListLoader or DataPrefUtils, and readRow hands a cursor to
 * PreferenceBackup.
 */
package backup;

import android.content.Context;
import android.database.Cursor;

import app.logging.Logger;
import app.externaldb.ExternalDatabaseHelper;
import app.query.ListLoader;
import app.query.SetHelper;
import app.backup3.PreferenceBackup;

import java.util.Collection;
import java.util.Set;

public final class DataPrefBackupSpec implements DataPrefSource {
    @Override
    public Logger getLogger(Context context) {
        // DataPrefUtils.createStore calls createStorage below, which returns Logger.empty(), so
        // that is the result here too.
        return DataPrefUtils.createStore(this, context);
    }

    @Override
    public Collection createList(int i) {
        return SetHelper.createList(this, i);
    }

    @Override
    public String getTableName() {
        return "DataPrefBackup";
    }

    @Override
    public Collection queryAll(Context context, ExternalDatabaseHelper externalDatabaseHelper, String... columns) {
        return ListLoader.loadList(this, context, externalDatabaseHelper, columns);
    }

    @Override
    public void store(Collection collection) {
        // Forwards the given collection to ListLoader.store.
        ListLoader.store(this, collection);
    }

    /**
     * DataPrefUtils opens a read-only PrefDatabase helper for queryAll and casts the collection it
     * gets back to Set.
     */
    public Set queryPrefKeys(Context context, String... columns) {
        return DataPrefUtils.queryKeys(this, context, columns);
    }

    @Override
    public PreferenceBackup readRow(Context context, Cursor cursor) {
        // Only the cursor is used; the context is ignored.
        return new PreferenceBackup(cursor);
    }

    @Override
    public Logger createStorage(Context context) {
        return DataPrefUtils.emptyStore(this, context);
    }

    @Override
    public Set createSet(int i) {
        return SetHelper.createArraySet(this, i);
    }
}
