package app.toast;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.actionbar.ActionBarConfigurator;
import app.prefs.GeneralPrefs;

/**
 * Sets up a screen's action bar and status bar. The up-button tint always comes from the general
 * on-background color, and the status bar takes the background color.
 */
public class AppActionBar extends ActionBarConfigurator {
    /**
     * Arguments pass straight to the base class; only the up-button tint is added, read from
     * GeneralPrefs at construction.
     */
    public AppActionBar(
        @NonNull AppCompatActivity activity,
        int resIdTitle,
        boolean showHome,
        boolean showUp,
        int iconResId,
        @Nullable Drawable iconDrawable,
        int backgroundColor,
        @Nullable String titleText)
    {
        // The tint is read on every construction, so a changed colour shows on the next screen set
        // up.
        super(
            activity,
            resIdTitle,
            showHome,
            showUp,
            iconResId,
            iconDrawable,
            backgroundColor,
            titleText,
            GeneralPrefs.getInstance().getOnBackgroundColor(activity),
            0
        );
    }

    /**
     * Title only: no home icon, no up button.
     */
    public static void showTitle(@NonNull final AppCompatActivity activity, @StringRes int stringId) {
        // Built only for its effect on the activity's bar, and the object is dropped. All helpers
        // pass background colour 0 and no drawable.
        new AppActionBar(
            activity,
            stringId,
            false,
            false,
            0,
            null,
            0,
            null
        );
    }

    /**
     * Same as showTitle, with an up button.
     */
    public static void showTitleWithUp(@NonNull final AppCompatActivity activity, @StringRes int stringId) {
        new AppActionBar(
            activity,
            stringId,
            false,
            true,
            0,
            null,
            0,
            null
        );
    }

    /**
     * Shows raw text instead of a string resource; the resource id passed is 0.
     */
    public static void showTextTitleWithUp(@NonNull final AppCompatActivity activity, String text) {
        // Differs from showTitleWithUp only in where the title comes from.
        new AppActionBar(
            activity,
            0,
            false,
            true,
            0,
            null,
            0,
            text
        );
    }

    /**
     * The home icon is shown, with the given logo as its icon.
     */
    public static void showTitleWithLogo(@NonNull final AppCompatActivity activity, @StringRes final int stringId, final int logoResId) {
        // The logo goes in as iconResId, with showHome true and no up button.
        new AppActionBar(
            activity,
            stringId,
            true,
            false,
            logoResId,
            null,
            0,
            null
        );
    }

}
