/*
 * Base for copying an external database in a SAVE or RESTORE direction. Subclasses supply
 * openDatabase, which dropAndCreate uses to drop a table or view, run the create SQL and log every
 * step. The database path is resolved once from name at construction.
 */
package app.backup;

import android.content.Context;

import app.externaldb.ExternalDatabaseHelper;
import app.logging.LogcatLogger;
import app.logging.Logger;

public abstract class DatabaseCopier {

	protected final Logger helper;
	protected final String name;
	protected final Mode mode;

    protected final Context context;

    private final String databasePath;
	private final String tag;

	public DatabaseCopier(Context context, String name, Mode mode, Logger helper, String tag) {
		this.context = context;
		// A null logger falls back to LogcatLogger.
		this.helper = helper != null ? helper : new LogcatLogger(context);
		this.name = name;
		this.mode = mode;
		// Needs context and name already assigned, which is why this runs after them.
		this.databasePath = resolveDatabasePath();
		this.tag = tag;
	}

	private String resolveDatabasePath() {
        return ExternalDatabaseHelper.getDatabasePath(context, name);
	}

	protected boolean dropAndCreate(ObjectType objectType, String tableName, String sql) {
		// The local helper is the database and is closed on exit; this.helper below is the logger.
		try (ExternalDatabaseHelper helper = openDatabase()) {
            this.helper.log(String.format("deleting %s %s", objectType.getValue(), tableName));
            // For TABLE and notes this runs DROP TABLE notes. Its result is only logged, so a
            // failed drop does not stop the create.
            boolean b = helper.executeSql(String.format("DROP %s %s", objectType.getValue(), tableName), false);
            this.helper.log(String.format("deleted %s %s %s", objectType.getValue(), tableName, b));
            this.helper.log(String.format("creating %s %s", objectType.getValue(), tableName));
			b = helper.execute(sql);
            this.helper.log(String.format("created %s %s %s", objectType.getValue(), tableName, b));
			return b;
		}
	}

	protected boolean recreateTable(String tableName, String sql) {
		return dropAndCreate(ObjectType.TABLE, tableName, sql);
	}

    public enum ObjectType {
        TABLE("TABLE"),
        VIEW("VIEW");

        private final String value;

        ObjectType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


	protected boolean isRestoring() {
		return mode == Mode.RESTORE;
	}

	protected boolean isSaving() {
		return mode == Mode.SAVE;
	}

	protected String getDatabasePath() {
		return databasePath;
	}

	protected abstract ExternalDatabaseHelper openDatabase();

	public enum Mode {
		SAVE, RESTORE
	}

}
