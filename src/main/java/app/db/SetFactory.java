/*
 * Creates a new empty raw-typed ArraySet, so the caller's typed Set assignment is unchecked.
 */
package app.db;

import android.util.ArraySet;

public abstract class SetFactory {

    public static ArraySet newArraySet() {
        return new ArraySet();
    }
}
