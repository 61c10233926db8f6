/*
 * Helpers for a SetSource acting as a ListSource. createList delegates to the source's createSet.
 * createArraySet ignores the source and returns an Android ArraySet with the given capacity.
 */
package app.query;

import android.util.ArraySet;

import java.util.Collection;
import java.util.Set;

public abstract class SetHelper {
   public static Collection createList(SetSource source, int capacity) {
      return source.createSet(capacity);
   }

   public static Set createArraySet(SetSource source, int capacity) {
      return new ArraySet(capacity);
   }
}
