/*
 * Base for backup records: serialize renders the record through InsertLogger.formatInsertLog, and
 * subclasses supply getUniqueKey.
 */
package app.backup3;

import app.list.ContentRecord;
import app.list.InsertLogger;

public abstract class BackupEntry implements ContentRecord {
    public String serialize() {
        return InsertLogger.formatInsertLog(this);
    }

    public abstract String getUniqueKey();
}
