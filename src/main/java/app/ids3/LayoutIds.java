/*
 * Holds two int constants assigned fixed literals in a static initializer.
 */
package app.ids3;

public abstract class LayoutIds {
    public static final int layoutPrimary;
    public static final int layoutSecondary;
    
    static {
        layoutPrimary = 2131427369;
        layoutSecondary = 2131427395;
    }
}
