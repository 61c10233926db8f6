-- Schema of the database asset lineyka.sqlite3 that ExternalDatabaseHelper copies into the app's
-- database folder on first start (and over the old file on an app update, see DbUpdater).
-- The build turns this file into src/main/assets/lineyka.sqlite3; by hand:
--   sqlite3 lineyka.sqlite3 < lineyka.sql
-- The tables are those of the CREATE TABLE statements in app/db2/*Table.java.

-- Settings of every widget and counter, one row per (wid, key); every value is text.
-- name: widget_preferences_1x1 | widget_preferences_1x2 | widget_preferences_4x1 | preferences_general
-- wid: the app widget id; -7 for the general settings; below -100 for counters with no widget.
CREATE TABLE pref (_id INTEGER PRIMARY KEY,wid INTEGER,name TEXT,[key] TEXT,val TEXT);

-- Pictures of the 4x1 widgets (key "image").
CREATE TABLE prefImage (_id INTEGER PRIMARY KEY,wid INTEGER,name TEXT,[key] TEXT,val BLOB);

-- Named backups of one widget's settings; name_pref is the prefs name of the widget.
CREATE TABLE prefBackup (_id INTEGER PRIMARY KEY UNIQUE NOT NULL,name TEXT NOT NULL,name_pref TEXT NOT NULL);

-- The saved pref rows of each backup.
CREATE TABLE prefBackupS (_id INTEGER PRIMARY KEY UNIQUE NOT NULL,idPrefBackup INTEGER NOT NULL,[key] TEXT NOT NULL,val TEXT);

-- The saved prefImage rows of each backup.
CREATE TABLE prefBackupSImage (_id INTEGER PRIMARY KEY UNIQUE NOT NULL,idPrefBackup INTEGER NOT NULL,[key] TEXT NOT NULL,val BLOB);

-- Sort order of each widget (key "so"), joined as S.id = T.wid in PrefTable.selectWithSo.
CREATE VIEW v_pref_so AS SELECT wid AS id, val AS so FROM pref WHERE [key] = 'so';

-- Widgets whose stop-time flag is off (PrefTable.countdownCondition).
CREATE VIEW v_pref_stoptime_false AS SELECT wid FROM pref WHERE [key] = 'cb_stoptime' AND val = 'false';

-- Widgets whose countdown has timed out (PrefTable.countdownCondition).
CREATE VIEW v_pref_timeout_true AS SELECT wid FROM pref WHERE [key] = 'is_timeout' AND val = 'true';
