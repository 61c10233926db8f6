/*
 * Four fixed int ids, named for the app name, a dialog title and OK and Cancel labels.
 */
package app.resources;

public abstract class ResStrings {
    public static final int appNameRes = 2132017156;
    public static final int dialogTitleRes = 2132017750;
    public static final int okLabelRes = 2132017762;
    public static final int cancelLabelRes = 2132017763;
}
