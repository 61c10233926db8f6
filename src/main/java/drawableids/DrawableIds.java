/*
 * Holds one int constant, inlined at compile time into code that reads it.
 */
package drawableids;

public abstract class DrawableIds {
    public static final int drawableId = 2131230870;
}
