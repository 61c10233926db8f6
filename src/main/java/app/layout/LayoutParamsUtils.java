/*
 * Copies sizing from one set of layout params onto another and returns the target. Width and
 * height are copied whenever a source is given. The margins are copied when both objects are
 * MarginLayoutParams, and two further values are copied when both are d_2.
 */
package app.layout;

import android.view.ViewGroup;

public abstract class LayoutParamsUtils {
    public static final ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams target, ViewGroup.LayoutParams source) {
        return applyLayoutParams(target, source);
    }

    private static final ViewGroup.LayoutParams applyLayoutParams(ViewGroup.LayoutParams target, ViewGroup.LayoutParams source) {
        // A null source leaves the target untouched. A null target with a non-null source throws
        // NullPointerException.
        if (source == null) {
            return target;
        }

        target.width = source.width;
        target.height = source.height;

        if (target instanceof ViewGroup.MarginLayoutParams && source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams targetMargins = (ViewGroup.MarginLayoutParams) target;
            ViewGroup.MarginLayoutParams sourceMargins = (ViewGroup.MarginLayoutParams) source;

            targetMargins.leftMargin = sourceMargins.leftMargin;
            targetMargins.topMargin = sourceMargins.topMargin;
            targetMargins.rightMargin = sourceMargins.rightMargin;
            targetMargins.bottomMargin = sourceMargins.bottomMargin;

            // Start and end margins are copied only when the source has relative margins;
            // otherwise the target keeps its own.
            if (sourceMargins.isMarginRelative()) {
                targetMargins.setMarginStart(sourceMargins.getMarginStart());
                targetMargins.setMarginEnd(sourceMargins.getMarginEnd());
            }
        }

        // Only when both are d_2, the source's f() value goes to the target's p() and its e()
        // value to o().
        if (target instanceof com.yandex.div.internal.widget.d_2 && source instanceof com.yandex.div.internal.widget.d_2) {
            com.yandex.div.internal.widget.d_2 targetLp = (com.yandex.div.internal.widget.d_2) target;
            com.yandex.div.internal.widget.d_2 sourceLp = (com.yandex.div.internal.widget.d_2) source;

            targetLp.p(sourceLp.f());
            targetLp.o(sourceLp.e());
        }

        return target;
    }
}
