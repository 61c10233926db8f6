/*
 * Holds one int constant assigned a fixed literal at class load.
 */
package app.ids3;

public abstract class StringIds {
    public static final int labelText;
    
    static {
        labelText = 2131820544;
    }
}
