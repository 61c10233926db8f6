/*
 * Orders PreferenceBackup objects by name through getUniqueKey, with nulls first. An argument of
 * another type fails the cast in compare.
 */
package app.backup3;

import java.util.Comparator;

public class PreferenceBackupComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByKey((PreferenceBackup) lhs, (PreferenceBackup) rhs);
    }

    public int compareByKey(PreferenceBackup lhs, PreferenceBackup rhs) {
        try {
            // A null key sorts first, so the order stays consistent.
            return Comparator.<String>nullsFirst(Comparator.naturalOrder()).compare(lhs.getUniqueKey(), rhs.getUniqueKey());
        } catch (NullPointerException ex) {
            // An NPE, such as one from a null entry, makes the pair compare as equal.
            return 0;
        }
    }
}
