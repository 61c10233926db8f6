/*
 * Filter for MapBackupTask.saveListData that passes only records whose id is above 0.
 */
package app.backup2;

import java.util.function.Predicate;

import app.backup3.PreferenceRecord;

public final class NonEmptyPredicate implements Predicate {
   @Override
   public final boolean test(Object item) {
      return MapBackupTask.isNonEmpty((PreferenceRecord)item);
   }
}
