/*
 * Reads colours, resource names and dimensions through the given context; the colour and existence
 * lookups catch Resources.NotFoundException and return 0 or false.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Resource helpers.
 */
public abstract class ResourceUtils {

    /**
     * The colour resource's value; 0 when there is no such resource.
     */
    public static int getColorOrDefault(Context context, int colorRes) {
        try {
            return ContextCompat.getColor(context, colorRes);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * True only when the id resolves to a resource name; an unknown id throws NotFoundException,
     * which becomes false here.
     */
    public static boolean isResourceExists(Context context, int resId) {
        try {
            return context.getResources().getResourceName(resId) != null;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /**
     * Scales by the display density and rounds to the nearest pixel, e.g. 10 dp at density 2.0
     * gives 20 px, and 3 dp at 1.5 gives 4.5, rounded to 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The colour that the theme gives the attribute; 0 when it gives none.
     */
    public static int getThemeColor(Context context, int themeRes, int attr) {
        TypedArray a = context.obtainStyledAttributes(themeRes, new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            // Recycling in finally releases the typed array even if reading the colour throws.
            a.recycle();
        }
    }
}
