/*
 * Holds four int constants, each assigned a fixed literal once in the static initializer when the
 * class loads.
 */
package app.ids3;

public abstract class DrawableIds {
    public static final int iconPrimary;
    public static final int iconSecondary;
    public static final int iconTertiary;
    public static final int iconQuaternary;

    static {
        iconPrimary = 2130837534;
        iconSecondary = 2130837535;
        iconTertiary = 2130837536;
        iconQuaternary = 2130837537;
    }
}
