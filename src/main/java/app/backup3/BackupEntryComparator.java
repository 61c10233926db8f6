/*
 * Orders BackupEntry objects by their unique key string, with null keys placed before all others.
 */
package app.backup3;

import java.util.Comparator;

public class BackupEntryComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // An argument that is not a BackupEntry fails this cast with ClassCastException.
        return compareByKey((BackupEntry) lhs, (BackupEntry) rhs);
    }

    public int compareByKey(BackupEntry lhs, BackupEntry rhs) {
        try {
            // A null key sorts first, so the order stays consistent.
            return Comparator.<String>nullsFirst(Comparator.naturalOrder()).compare(lhs.getUniqueKey(), rhs.getUniqueKey());
        } catch (NullPointerException ex) {
            // An NPE, such as one from a null entry, makes the pair compare as equal.
            return 0;
        }
    }
}
