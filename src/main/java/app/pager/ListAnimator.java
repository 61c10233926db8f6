/*
 * Both methods ignore their arguments and return without doing anything.
 */
package app.pager;

public abstract class ListAnimator {

    public static void expandBy(PagerView view, float delta) {}

    public static void shrinkBy(PagerView view, float delta) {}
}
