/*
 * Sets a drawable scaled by DrawableUtils to the given pixel size as the TextView's left compound
 * drawable, clearing the top, right and bottom ones.
 */
package app.ui3;

import android.widget.TextView;

import app.util2.DrawableUtils;

public abstract class TextViewUtils {
    public static void setIntrinsicDrawables(TextView view, int resId, int sizePx) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            DrawableUtils.getScaledDrawable(view.getContext(), resId, sizePx),
            null, null, null
        );
    }
}
