/*
 * Applies a fixed set of action bar settings to an activity: icon, title, background colour,
 * status bar colour and home/up behaviour. The constructor stores the values and replaces a zero
 * background or tint colour with the ColorIds.fallbackColor lookup. It then calls apply, so the
 * bar is styled as soon as an instance is built. apply returns early when the activity has no
 * support action bar, and can be called again to reapply the same stored values.
 */
package app.actionbar;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import ids.ColorIds;
import ids.DrawableIds;

import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;

public abstract class ActionBarConfigurator {

    private final Resources resources;
    private final AppCompatActivity activity;

    private final int titleResId;
    private final boolean showHome;
    private final boolean showUp;
    private final int iconResId;
    private final Drawable iconDrawable;
    private final int backgroundColor;
    private final int iconTintColor;
    private final int themeColor;
    private final String customTitle;

    public ActionBarConfigurator(
            AppCompatActivity activity,
            int titleResId,
            boolean showHome,
            boolean showUp,
            int iconResId,
            Drawable iconDrawable,
            int backgroundColor,
            String customTitle,
            int iconTintColor,
            int themeColor) {

        this.activity = activity;
        this.titleResId = titleResId;
        this.showHome = showHome;
        this.showUp = showUp;
        this.iconResId = iconResId;
        this.iconDrawable = iconDrawable;
        // Zero counts as unset, so a fully transparent black background (0x00000000) cannot be
        // requested; it becomes the fallback colour instead.
        this.backgroundColor = backgroundColor == 0 ? ResourceUtils.getColorOrDefault(activity, ColorIds.fallbackColor) : backgroundColor;
        this.iconTintColor = iconTintColor == 0 ? ResourceUtils.getColorOrDefault(activity, ColorIds.fallbackColor) : iconTintColor;
        // A zero themeColor takes the resolved background colour.
        this.themeColor = themeColor != 0 ? themeColor : this.backgroundColor;
        this.customTitle = customTitle;
        this.resources = activity.getResources();

        // apply runs last because it reads every field assigned above.
        apply();
    }

    public void apply() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // Icon precedence is a positive resource id, then the drawable, then
        // DrawableIds.defaultHomeIcon; a negative id is handled like zero.
        if (iconResId > 0) {
            actionBar.setIcon(iconResId);
        } else if (iconDrawable != null) {
            actionBar.setIcon(iconDrawable);
        } else {
            actionBar.setIcon(DrawableIds.defaultHomeIcon);
        }

        actionBar.setElevation(0);
        if (titleResId != 0) {
            // An unknown title id is swallowed and leaves the current title unchanged, without
            // falling back to customTitle or the activity title.
            try {
                actionBar.setTitle(resources.getString(titleResId));
            } catch (Resources.NotFoundException ignored) {
            }
        } else if (!TextUtils.isEmpty(customTitle)) {
            actionBar.setTitle(customTitle);
        } else {
            actionBar.setTitle(activity.getTitle());
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        StatusBarUtils.setStatusBarColor(activity, themeColor);

        // showUp drives both whether the home button is clickable and whether the up arrow shows;
        // showHome only controls whether the home icon is displayed.
        actionBar.setDisplayShowHomeEnabled(showHome);
        actionBar.setHomeButtonEnabled(showUp);
        actionBar.setDisplayHomeAsUpEnabled(showUp);

        // With the up button shown, the tinted home icon replaces the home indicator; any failure
        // here is ignored.
        if (showUp) {
            try {
                Drawable icon = ResourcesCompat.getDrawable(resources, DrawableIds.tintedHomeIcon, activity.getTheme());
                if (icon != null) {
                    // SRC_ATOP paints iconTintColor over the icon's visible pixels and keeps its
                    // transparency, so the shape stays and only the colour changes.
                    icon.setColorFilter(iconTintColor, PorterDuff.Mode.SRC_ATOP);
                }
                actionBar.setHomeAsUpIndicator(icon);
            } catch (Exception ignored) {
            }
        }
    }
}
