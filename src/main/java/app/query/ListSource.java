/*
 * Callbacks that ListLoader.loadList uses. They provide a logger, a collection factory sized by
 * row count, a row reader whose null result skips the row, the table name for log tags, and a hook
 * that receives the finished collection.
 */
package app.query;

import android.content.Context;
import android.database.Cursor;

import java.util.Collection;

import app.externaldb.ExternalDatabaseHelper;
import app.logging.Logger;

public interface ListSource {
   Logger getLogger(Context context);

   Collection createList(int capacity);

   Object readRow(Context context, Cursor cursor);

   String getTableName();

   Collection queryAll(Context context, ExternalDatabaseHelper database, String... queries);

   void store(Collection list);
}
