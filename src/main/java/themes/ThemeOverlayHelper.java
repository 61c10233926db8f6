/*
 * Wraps a Context in a ContextThemeWrapper when the attributes name a theme overlay. wrapWithStyle
 * reads the overlay style first and returns the context unchanged when none is set or the context
 * is already wrapped with it; otherwise it wraps the context and then applies any theme attribute
 * on top of the overlay.
 */
package themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import attrs.FeatureKeys;

public abstract class ThemeOverlayHelper {
    /**
     * Index 0 is android:theme and index 1 the FeatureKeys theme attribute; readThemeResourceId
     * relies on this order.
     */
    private static final int[] themeAttrs = {android.R.attr.theme, FeatureKeys.themeAttr};
    private static final int[] styleAttrs = {FeatureKeys.themeOverlayAttr};

    private static int readThemeResourceId(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int themeId = ta.getResourceId(0, 0);
        int mtmThemeId = ta.getResourceId(1, 0);
        ta.recycle();
        // android:theme wins, and the other attribute is used only when android:theme is absent,
        // e.g. 0 and X give X.
        return themeId == 0 ? mtmThemeId : themeId;
    }

    private static int readStyleResourceId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes let a default style supply the overlay when the attribute
        // set does not.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int styleId = ta.getResourceId(0, 0);
        ta.recycle();
        return styleId;
    }

    public static Context wrapWithStyle(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int styleId = readStyleResourceId(context, attributeSet, defStyleAttr, defStyleRes);
        // Skips wrapping again when the context is already a wrapper with this same style, which
        // avoids stacking identical wrappers.
        boolean isWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleId;

        if (styleId != 0 && !isWrapped) {
            Context wrappedContext = new ContextThemeWrapper(context, styleId);
            int themeId = readThemeResourceId(context, attributeSet);
            if (themeId != 0) {
                // force=true lets the theme's values override those the overlay already set.
                wrappedContext.getTheme().applyStyle(themeId, true);
            }
            return wrappedContext;
        }
        return context;
    }
}
