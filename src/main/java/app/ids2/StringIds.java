/*
 * Holds one fixed int constant so that callers use a name rather than a literal.
 */
package app.ids2;

public abstract class StringIds {

    public static final int stringAppName = 2132017473;

}
