/*
 * Reads a content width and height from a d_2 object through its d() and i() accessors, passing
 * each float through unchanged.
 */
package app.layout;

public abstract class WidgetSizeUtils {
    public static final float getContentWidth(com.yandex.div.internal.widget.d_2 layout) {
        return computeContentWidth(layout);
    }

    public static final float getContentHeight(com.yandex.div.internal.widget.d_2 layout) {
        return computeContentHeight(layout);
    }

    private static final float computeContentWidth(com.yandex.div.internal.widget.d_2 layout) {
        return layout.d();
    }

    private static final float computeContentHeight(com.yandex.div.internal.widget.d_2 layout) {
        return layout.i();
    }
}
