package app.themeattrs;

import com.google.android.material.R;

/**
 * Theme attributes that switch and colour the blend of ThemeColorBlender.
 */
public abstract class FeatureKeys {

    /**
     * These are Material attr ids that must be resolved against a theme; they are not colours
     * themselves.
     */
    public static final int blendEnabled = R.attr.elevationOverlayEnabled;

    public static final int blendBackgroundColor = R.attr.elevationOverlayColor;

    public static final int blendAccentColor = R.attr.elevationOverlayAccentColor;

    public static final int blendContrastColor = R.attr.colorSurface;
}
