/*
 * ListSource whose collections are sets, which createSet builds.
 */
package app.query;

import java.util.Set;

public interface SetSource extends ListSource {
   Set createSet(int capacity);
}
