/*
 * Holds one style resource id as a compile-time int constant.
 */
package res;

public abstract class StyleRes {
    public static final int themeStyleId = 2132018354;
}
