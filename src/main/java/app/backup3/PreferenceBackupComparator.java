package app.backup3;

import java.util.Comparator;

/**
 * Orders PreferenceBackup items by unique key, which is their name.
 */
public class PreferenceBackupComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByKey((PreferenceBackup) lhs, (PreferenceBackup) rhs);
    }

    public int compareByKey(PreferenceBackup lhs, PreferenceBackup rhs) {
        try {
            return lhs.getUniqueKey().compareTo(rhs.getUniqueKey());
        } catch (NullPointerException ex) {
            return 0;
        }
    }
}
