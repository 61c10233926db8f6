/*
 * Holds one public compile-time int constant in an abstract class that cannot be instantiated
 * directly.
 */
package app.theme;

public abstract class StyleIds {
    public final static int dialogThemeId = 2131951723;
}
