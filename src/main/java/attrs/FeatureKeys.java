/*
 * Constants holding Material Components attribute ids, so callers can use them without importing
 * the Material R class.
 */
package attrs;

import com.google.android.material.R;

/**
 * Theme attributes read by LineHeightTextView and ThemeOverlayHelper.
 */
public abstract class FeatureKeys {

    public static final int lineHeightFeature = R.attr.textAppearanceLineHeightEnabled;

    public static final int themeAttr = R.attr.theme;

    public static final int themeOverlayAttr = R.attr.materialThemeOverlay;
}
