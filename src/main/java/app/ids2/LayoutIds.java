/*
 * Holds one fixed int constant so that callers use a name rather than a literal.
 */
package app.ids2;

public abstract class LayoutIds {

    public static final int layoutMain = 2130968743;

}
