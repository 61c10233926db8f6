/*
 * Runs one or more queries against a database and gathers rows through a ListSource. The source
 * supplies the logger, the collection, the row reader and the final store step. The default store
 * does nothing.
 */
package app.query;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.Collection;

import app.externaldb.ExternalDatabaseHelper;
import app.logging.Logger;

public abstract class ListLoader {
   // Nothing is stored by default.
   public static void store(ListSource source, Collection list) {
   }

   public static Collection loadList(ListSource source, Context context, ExternalDatabaseHelper database, String... queries) {
      Logger logger = source.getLogger(context);
      Collection list = source.createList(0);
      int previousSize = 0;

      // Each query is tagged in the log with the source's table name.
      for (String query : queries) {
         logger.logTagged(query, source.getTableName() + ".getList");

         try (database; Cursor cursor = database.querySql(query)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
               // Each query that returns rows starts a fresh collection, so the result holds the
               // rows of the last such query.
               list = source.createList(cursor.getCount());

               while (!cursor.isAfterLast()) {
                  Object row = source.readRow(context, cursor);
                  // Null rows from readRow are skipped.
                  if (row != null) {
                     list.add(row);
                  }

                  cursor.moveToNext();
               }
            }
         } catch (SQLException e) {
            // A failing query is logged together with its text, and the loop moves on to the next
            // query.
            logger.logQueryError(e, query);
         }

         // This logs the change in size since the previous query. For example, 5 rows followed by
         // a query returning 3 logs 5 and then -2.
         logger.log("list.size = " + (list.size() - previousSize));
         previousSize = list.size();
      }

      source.store(list);
      return list;
   }
}
