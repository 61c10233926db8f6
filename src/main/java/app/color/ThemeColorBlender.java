package app.color;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import app.themeattrs.FeatureKeys;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Adjusts colors by blending them towards the theme background based on a numeric value.
 * <p>
 * The blending factor is computed from an input value using a logarithmic scale:
 *
 * <pre>
 * factor = (2 + 4.5 * log1p(value / density)) / 100
 * </pre>
 *
 * The factor grows logarithmically with the value and is capped at 1.0.
 */
public class ThemeColorBlender {

    /**
     * Fixed alpha applied to the accent color before it is overlaid.
     */
    private static final int ALPHA_SCALE = (int) Math.round(25.5 / 5);

    private final float density;
    private final int backgroundColor;
    private final int accentColor;
    private final int contrastColor;
    private final boolean enabled;

    /**
     * Reads the blend switch and the three colors from theme feature keys; a missing color comes
     * back as 0. The density is taken from the display metrics.
     */
    public ThemeColorBlender(@NonNull Context context) {
        this(
            MaterialAttributes.resolveBoolean(context, FeatureKeys.blendEnabled, false),
            MaterialColors.getColor(context, FeatureKeys.blendBackgroundColor, 0),
            MaterialColors.getColor(context, FeatureKeys.blendAccentColor, 0),
            MaterialColors.getColor(context, FeatureKeys.blendContrastColor, 0),
            context.getResources().getDisplayMetrics().density
        );
    }

    public ThemeColorBlender(
        boolean enabled,
        @ColorInt int backgroundColor,
        @ColorInt int accentColor,
        @ColorInt int contrastColor,
        float density
    ) {
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.contrastColor = contrastColor;
        this.density = density;
    }

    /**
     * The contrast check ignores alpha: the color is forced opaque before the comparison, so a
     * translucent variant of the contrast color still matches.
     */
    private boolean matchesContrast(@ColorInt int color) {
        return ColorUtils.setAlphaComponent(color, 255) == contrastColor;
    }

    /**
     * Computes the blending factor for the given value.
     *
     * @param value input value
     * @return factor between 0 and 1.0; 0 when the density or the value is not positive
     */
    public float computeAlphaFactor(float value) {
        // Returning 0 here also avoids dividing by a zero density and avoids log1p of a negative
        // ratio.
        if (density <= 0 || value <= 0) return 0f;
        // Worked example: with value equal to density, log1p(1) is about 0.693, times 4.5 gives
        // about 3.12. Adding 2 gives 5.12, so the factor is about 0.051.
        float v = ((float) Math.log1p(value / density)) * 4.5f;
        float p = 2f + v;
        p /= 100f;
        // The cap is reached only when log1p reaches about 21.8, which needs value/density near
        // 2.9e9. In practice the factor stays far below 1.
        return Math.min(p, 1.0f);
    }

    /**
     * Applies theme-based blending to the given color.
     *
     * @param originalColor base color
     * @param value input value the blending factor is computed from
     * @return blended color keeping the original alpha
     */
    public int blendColor(@ColorInt int originalColor, float value) {
        // A factor of 0 still goes through the blend below, and the accent overlay is skipped.
        float alphaFactor = computeAlphaFactor(value);
        int origA = Color.alpha(originalColor);
        // The blend runs on an opaque copy, and the original alpha is restored at the end. The
        // background mix therefore never depends on the input's transparency.
        int ctr = MaterialColors.layer(ColorUtils.setAlphaComponent(originalColor, 255), backgroundColor, alphaFactor);
        // An accent color of 0 means no accent. The overlay only happens when some blending
        // actually took place.
        if (alphaFactor > 0f && accentColor != 0) {
            // ALPHA_SCALE is round(25.5 / 5) = 5, so the accent is overlaid at an alpha of 5 out
            // of 255.
            ctr = MaterialColors.layer(ctr, ColorUtils.setAlphaComponent(accentColor, ALPHA_SCALE));
        }
        return ColorUtils.setAlphaComponent(ctr, origA);
    }

    /**
     * Colors pass through unchanged unless blending is enabled and the color equals the contrast
     * color once alpha is ignored.
     */
    public int blendIfEnabled(int colorInt, float alpha) {
        if (!enabled || !matchesContrast(colorInt)) {
            return colorInt;
        }
        return blendColor(colorInt, alpha);
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
