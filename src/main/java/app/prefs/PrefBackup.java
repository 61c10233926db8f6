/*
 * Saves, restores and deletes named snapshots of one widget's preference rows. backup() inserts or
 * updates a prefBackup header row from the PreferenceBackup values, then copies the widget's rows
 * into prefBackupS and prefBackupSImage using SQL built by the table helpers. restore() clears the
 * widget's pref and prefImage rows and re-inserts them from the backup. deleteBackup() removes the
 * header row and then its child rows. initialize, directly or through create, must run first to
 * set the context, widget id and backup info. Each public operation opens a writable database in
 * try-with-resources and keeps its outcome in succeeded, which is returned unchanged when
 * openDatabase yields null.
 */
package app.prefs;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.backup3.PreferenceBackup;
import app.db2.PrefBackupSImageTable;
import app.db2.PrefBackupSTable;
import app.db2.PrefBackupTable;
import app.db2.PrefTable;
import app.externaldb.ExternalDatabaseHelper;

public class PrefBackup extends WidgetSettingsBase {
	private PreferenceBackup backupInfo;
	private boolean succeeded;

	private void makeUniqueName() {
		// Counts existing backups with the same name. When matches exist, the name gets the count
		// plus one appended; for example, two existing "Work" backups give "Work (3)". This opens
		// its own database through getDatabase, separate from the writable one used by saveBackup.
		String sql = PrefBackupTable.countByName(backupInfo.getName3());
		logger.log(sql);
		try (ExternalDatabaseHelper databaseHelper = getDatabase();
			 Cursor cursor = databaseHelper.querySql(sql)) {
			if (null != cursor) {
				if (cursor.moveToFirst() && cursor.getCount() > 0) {
					int count = cursor.getInt(0);
					if (count > 0) {
						backupInfo.setName(String.format("%s (%s)", backupInfo.getName3(), count + 1));
					}
				}
			}
		}
	}

	private boolean deleteBackupRow(SQLiteDatabase db, long idPrefBackup) {
		boolean res = false;
		if (idPrefBackup <= 0) {
			logger.log("error idPrefBackup == 0");
			return false;
		}

		String whereClause = String.format("%s = ?", "_id");
		String[] args = new String[] { String.valueOf(idPrefBackup) };
		logger.log("deleting from table prefBackup");

		// Child rows are removed only when this delete actually removed a header row.
		int deleted = db.delete("prefBackup", whereClause, args);
		if (deleted > 0) {
			res = true;
		}

		if (res) {
			deleteBackupRows(db, idPrefBackup);
		}
		return res;
	}

	private void deleteBackupRows(SQLiteDatabase db, long idPrefBackup) {
		if (idPrefBackup <= 0) {
			logger.log("error idPrefBackup == 0");
			return;
		}

		String whereClause = String.format("%s = ?", "idPrefBackup");
		String[] args = new String[] { String.valueOf(idPrefBackup) };
		// Both child tables are keyed by idPrefBackup, so one where clause serves both deletes.
		final List<String> tableNames = new ArrayList<>(2);
		tableNames.add("prefBackupS");
		tableNames.add("prefBackupSImage");
		for (String t : tableNames) {
			logger.log("deleting from table " + t);
			db.delete(t, whereClause, args);
		}
	}

	private boolean insertBackupRows(SQLiteDatabase db, long idPrefBackup) {
		boolean res = false;
		if (idPrefBackup <= 0) {
			logger.log("error idPrefBackup == 0");
			return false;
		}

		final List<String> sqlStatements = new ArrayList<>(2);
		// Each statement copies the widget's current rows for widgetId under the backup id.
		sqlStatements.add(PrefBackupSTable.insertRows(idPrefBackup, widgetId));
		sqlStatements.add(PrefBackupSImageTable.insertRows(idPrefBackup, widgetId));

		for (String sql : sqlStatements) {
			logger.log(sql);
			// A failing statement is logged and skipped, so the result is true when at least one
			// of the two inserts ran.
			try {
				db.execSQL(sql);
				res = true;
			} catch (SQLException e) {
				logger.logError(e);
			}
		}

		return res;
	}

	public static PrefBackup create(Context context, int widgetId, PreferenceBackup backupInfo) {
		PrefBackup pb = new PrefBackup();
		pb.initialize(context, widgetId, backupInfo);
		return pb;
	}

	private boolean restorePrefRows(SQLiteDatabase db) {
		boolean res = false;

		// The condition from PrefTable.excludeSoCondition is appended to the where clause, so the
		// rows it matches survive the restore; prefImage rows for the widget are all removed.
		String whereClause = String.format("%s = ?%s", "wid", PrefTable.excludeSoCondition());
		String[] args = new String[] { String.valueOf(widgetId) };
		logger.log("deleting from pref " + whereClause);
		db.delete("pref", whereClause, args);

		String imageWhereClause = String.format("%s = ?", "wid");
		logger.log("deleting from prefImage " + imageWhereClause);
		db.delete("prefImage", imageWhereClause, args);


		// The deletes above run even when the backup id is not positive; in that case nothing is
		// re-inserted and false is returned.
		long idPrefBackup = backupInfo.getId();
		logger.log("restore idPrefBackup = " + idPrefBackup);
		if (idPrefBackup > 0) {

			final List<String> sqlStatements = new ArrayList<>(2);
			sqlStatements.add(PrefTable.insertBackupRow(idPrefBackup, widgetId, backupInfo.getPrefName()));
			sqlStatements.add(PrefTable.insertBackupImageRow(idPrefBackup, widgetId, backupInfo.getPrefName()));

			for (String sql : sqlStatements) {
				logger.log(sql);
				try {
					db.execSQL(sql);
					res = true;
				} catch (SQLException e) {
					logger.logError(e);
				}
			}

		}

		return res;
	}

	private boolean saveBackup(SQLiteDatabase db) {
		long idPrefBackup = backupInfo.getId();

		// A positive id means the backup already exists. It is updated in place, its old child
		// rows are cleared, and then it is refilled from the widget.
		if (idPrefBackup > 0) {
			logger.log("update table prefBackup");
			String whereClause = String.format("%s = ?", "_id");
			String[] args = new String[] { String.valueOf(idPrefBackup) };
			int updated = 0;
			try {
				logger.log("updating cv = " + backupInfo.getValues());
				updated = db.update("prefBackup", backupInfo.getValues(), whereClause, args);
			} catch (Exception e) {
				logger.logError(e);
			}

			// A failed or empty update returns before the child rows are touched, so the existing
			// snapshot stays as it was.
			if (updated <= 0) {
				return false;
			}

			deleteBackupRows(db, idPrefBackup);
		} else {
			try {
				logger.log("inserting into prefBackup = " + backupInfo.getValues());
				// The name is made unique before the insert, because it adjusts the name on
				// backupInfo that the inserted values come from.
				makeUniqueName();
				idPrefBackup = db.insertOrThrow("prefBackup", PrefBackupTable.columns, backupInfo.getValues());
			} catch (SQLException e) {
				logger.logError(e);
			}
		}

		// If the insert threw, idPrefBackup is still the non-positive id from backupInfo, and
		// insertBackupRows rejects it and returns false.
		return insertBackupRows(db, idPrefBackup);
	}

	public boolean deleteBackup() {
		try (ExternalDatabaseHelper db = getWritableDatabase();
			 SQLiteDatabase database = db.openDatabase()) {
			if (null != database) {
				succeeded = deleteBackupRow(database, backupInfo.getId());
			}
		}
		return succeeded;
	}

	public void initialize(Context context, int widgetId, PreferenceBackup backupInfo) {
		super.init(context, widgetId);
		this.backupInfo = backupInfo;
		succeeded = false;
	}

	public boolean restore() {
		try (ExternalDatabaseHelper db = getWritableDatabase();
			 SQLiteDatabase database = db.openDatabase()) {
			if (null != database) {
				succeeded = restorePrefRows(database);
			}
		}
		return succeeded;
	}

	public boolean backup() {
		try (ExternalDatabaseHelper db = getWritableDatabase();
			 SQLiteDatabase database = db.openDatabase()) {
			if (null != database) {
				succeeded = saveBackup(database);
			}
		}
		return succeeded;
	}
}
