/*
 * Groups two fixed int constants so that callers use names rather than literal values.
 */
package app.ids2;

public abstract class DrawableIds {

    public static final int drawableFirst = 2131099698;

    public static final int drawableSecond = 2131099699;

}
