/*
 * Produces a Resolution for a key, given a raw list of parent objects.
 */
package app.resolve;

import java.util.List;

public interface Resolver {

    Resolution resolve(String key, List parents);
}
