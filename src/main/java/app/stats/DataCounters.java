/*
 * Provides a DataPrefSource for the table named by getTableName and holds no state of its own.
 * Most operations go straight to DataPrefUtils, SetHelper or ListLoader, and each of these calls
 * passes this object as the first argument. Cursor rows become AppWidget objects through readRow.
 */
package app.stats;

import android.content.Context;
import android.database.Cursor;

import backup.DataPrefSource;
import backup.DataPrefUtils;

import app.externaldb.ExternalDatabaseHelper;

import java.util.Collection;
import java.util.Set;

import app.logging.Logger;

import app.query.ListLoader;
import app.query.SetHelper;


import app.widget2.AppWidget;

public final class DataCounters implements DataPrefSource {
    @Override
    public Logger getLogger(Context context) {
        return DataPrefUtils.createStore(this, context);
    }

    @Override
    public Collection createList(int initialCapacity) {
        return SetHelper.createList(this, initialCapacity);
    }

    @Override
    public String getTableName() {
        // Fixed name, with no per-instance or per-context variation.
        return "DataCountersBase";
    }

    @Override
    public Collection queryAll(Context context, ExternalDatabaseHelper helper, String... query) {
        // The varargs are forwarded unchanged, so a call with no query strings passes a
        // zero-length array, not null.
        return ListLoader.loadList(this, context, helper, query);
    }

    /**
     * store hands the given collection to ListLoader; nothing is written here.
     */
    @Override
    public void store(Collection data) {
        ListLoader.store(this, data);
    }

    public Set loadCounters(Context context, String... query) {
        return DataPrefUtils.queryKeys(this, context, query);
    }

    @Override
    public AppWidget readRow(Context context, Cursor cursor) {
        return new AppWidget(context, cursor);
    }

    @Override
    public Logger createStorage(Context context) {
        // Goes through emptyStore, whereas getLogger goes through createStore; both hand back a
        // Logger.
        return DataPrefUtils.emptyStore(this, context);
    }

    @Override
    public Set createSet(int initialCapacity) {
        return SetHelper.createArraySet(this, initialCapacity);
    }
}
