/*
 * Formats the start of an insert log line from a record's table and column values, ending in " >>
 * ".
 */
package app.list;

public abstract class InsertLogger {

    public static String formatInsertLog(ContentRecord record) {
        return String.format("result insert into table %s: %s >> ",
                record.getTable(), record.getValues());
    }

}
