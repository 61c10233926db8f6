package app.ui.views;

import android.view.View;

public abstract class VisibilityUtils {

    /**
     * Конвертирует boolean в значение видимости (View.VISIBLE / View.GONE).
     *
     * @param flag true → VISIBLE, false → GONE
     * @return int (View.VISIBLE или View.GONE)
     */
    public static int toVisibility(final boolean flag) {
        // GONE also frees the layout space, unlike INVISIBLE, so hidden views do not leave gaps.
        return flag ? View.VISIBLE : View.GONE;
    }

}
