package app.backup2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import app.backup3.PreferenceRecord;

public final class NonEmptyPredicate implements Predicate {
   public Predicate and(Predicate other) {
      return Predicate$_CC.$default$and(this, other);
   }

   public Predicate negate() {
      return Predicate$_CC.$default$negate(this);
   }

   public Predicate or(Predicate other) {
      return Predicate$_CC.$default$or(this, other);
   }

   @Override
   public final boolean test(Object item) {
      // Passes only records with a positive id.
      return MapBackupTask.isNonEmpty((PreferenceRecord)item);
   }
}
