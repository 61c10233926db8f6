/*
 * Text view that takes its line height from its text appearance unless the view's own attributes
 * already set one. This happens only when the line-height feature attribute resolves true or is
 * absent. The constructor wraps the context in a theme overlay and then checks the view
 * attributes, falling back to the appearance resource they reference. Later setTextAppearance
 * calls reapply the new appearance's height.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import attrs.FeatureKeys;
import attrs.LineHeightAttrs;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import themes.ThemeOverlayHelper;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, LineHeightAttrs.viewAttrs, defStyleAttr, defStyleRes);
        // A view-level line height takes precedence over the text appearance, so finding one here
        // stops the appearance lookup.
        int first = resolveFirstAttr(context, typedArray, LineHeightAttrs.viewLineHeight, LineHeightAttrs.viewLineHeightFallback);
        typedArray.recycle();
        return first != -1;
    }

    private void applyLineHeight(Resources.Theme theme, int resource) {
        TypedArray typedArrayResolve = theme.obtainStyledAttributes(resource, LineHeightAttrs.appearanceAttrs);
        int first = resolveFirstAttr(getContext(), typedArrayResolve, LineHeightAttrs.appearanceLineHeight, LineHeightAttrs.appearanceLineHeightFallback);
        typedArrayResolve.recycle();
        // A negative result means neither appearance attribute gave a size, so the current line
        // height is kept.
        if (first >= 0) {
            setLineHeight(first);
        }
    }

    private static boolean isFeatureEnabled(Context context) {
        // Defaults to true, so themes that never define the flag still get the behaviour.
        return MaterialAttributes.resolveBoolean(context, FeatureKeys.lineHeightFeature, true);
    }

    private static int readLineHeightRes(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = theme.obtainStyledAttributes(attrs, LineHeightAttrs.viewAttrs, defStyleAttr, defStyleRes);
        int res = array.getResourceId(LineHeightAttrs.viewTextAppearance, -1);
        array.recycle();
        return res;
    }

    private void initLineHeight(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isFeatureEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        if (hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }
        int res = readLineHeightRes(theme, attrs, defStyleAttr, defStyleRes);
        if (res != -1) {
            applyLineHeight(theme, res);
        }
    }

    /**
     * Tries each id in order and stops at the first non-negative pixel size. For example, if the
     * first id is unset (-1) and the second gives 24, the result is 24; if no id is set, the
     * result stays -1.
     */
    private static int resolveFirstAttr(Context context, TypedArray typedArray, int... ids) {
        int result = -1;
        for (int id : ids) {
            if (result >= 0) {
                break;
            }
            result = MaterialResources.getDimensionPixelSize(context, typedArray, id, -1);
        }
        return result;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (isFeatureEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The overlay-wrapped context must reach super before initLineHeight reads the theme
        // through getContext().
        super(ThemeOverlayHelper.wrapWithStyle(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        initLineHeight(attrs, defStyleAttr, 0);
    }
}
