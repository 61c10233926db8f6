/*
 * Holds one theme attribute resource id as a compile-time int constant.
 */
package res;

public abstract class ThemeAttrs {
    public static final int themeAttrId = 2130968924;
}
