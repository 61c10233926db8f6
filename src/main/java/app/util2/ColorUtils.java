package app.util2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import ru.ixmevia.lineyka.R;

/**
 * Colour helpers for widgets and screens.
 */
public abstract class ColorUtils {

    /**
     * The colour with its alpha replaced (alpha 0-255).
     */
    public static int withAlpha(int color, int alpha) {
        // Alpha is masked to 8 bits so a larger value cannot spill into other bits. For example,
        // alpha 0x80 on 0xFF112233 gives 0x80112233.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /**
     * Perceived brightness of the colour, 0 (black) to 255 (white).
     */
    public static int getBrightness(int color) {
        // The weights sum to 1, so white gives 255 and pure red gives 76.
        return (int) (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color));
    }

    /**
     * Each channel changed by the given percent: -20 makes the colour 20% darker. Alpha stays.
     */
    public static int darken(int color, int percent) {
        // Percent -20 gives factor 0.8, so channel 200 becomes 160. A positive percent lightens,
        // and each channel is clamped at 255.
        float factor = (100 + percent) / 100f;
        return Color.argb(Color.alpha(color),
                clamp(Color.red(color) * factor),
                clamp(Color.green(color) * factor),
                clamp(Color.blue(color) * factor));
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * "#RRGGBB" of the colour, for HTML and CSS.
     */
    public static String colorToHex(int color) {
        // Alpha is dropped, so 0x80FF8000 gives "#FF8000".
        return String.format("#%06X", color & 0x00FFFFFF);
    }

    private static int getThemeAttrColor(Context context, int attr) {
        // The attribute is resolved against the context's theme, and an unset attribute gives 0.
        // The array must be recycled, hence the finally.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * The window background colour of the context's theme.
     */
    public static int getBackgroundColor(Context context) {
        return getThemeAttrColor(context, android.R.attr.colorBackground);
    }

    /**
     * The primary text colour of the context's theme.
     */
    public static int getTextColor(Context context) {
        return getThemeAttrColor(context, android.R.attr.textColorPrimary);
    }

    /**
     * The colour that marks a state as all right.
     */
    public static int getSuccessColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorAllright);
    }
}
