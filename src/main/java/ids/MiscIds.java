/*
 * Holds a single int constant; code reading it gets the value inlined.
 */
package ids;

public abstract class MiscIds {
    public static final int handlerPropertyId = 48;
}
