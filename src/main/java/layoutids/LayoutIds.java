/*
 * Holds one int constant, inlined at compile time into code reading it.
 */
package layoutids;

public abstract class LayoutIds {
    public static final int layoutId = 2131361964;
}
