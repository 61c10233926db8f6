package app.toast;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.actionbar.ActionBarConfigurator;
import app.prefs.GeneralPrefs;

/**
 * A toast built on the action bar configurator. The text color always comes from the general
 * on-background color, and the last argument is always 0.
 */
public class WidgetToast extends ActionBarConfigurator {
    public WidgetToast(
        @NonNull AppCompatActivity activity,
        int resIdTitle,
        boolean isTimerEnabled,
        boolean showAboveKeyboard,
        int durationMs,
        @Nullable Drawable iconDrawable,
        int iconResId,
        @Nullable String titleText)
    {
        super(
            activity,
            resIdTitle,
            isTimerEnabled,
            showAboveKeyboard,
            durationMs,
            iconDrawable,
            iconResId,
            titleText,
            GeneralPrefs.getInstance().getOnBackgroundColor(activity),
            0
        );
    }

    /**
     * Short title toast: no timer, not above the keyboard, no icon.
     */
    public static void showMessage(@NonNull final AppCompatActivity activity, @StringRes int stringId) {
        new WidgetToast(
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
     * Same as showMessage, except that the toast is placed above the keyboard.
     */
    public static void showLongMessage(@NonNull final AppCompatActivity activity, @StringRes int stringId) {
        new WidgetToast(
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
    public static void showTextMessage(@NonNull final AppCompatActivity activity, String text) {
        new WidgetToast(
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
     * The timer is enabled, with the timeout used as the duration in milliseconds.
     */
    public static void showTimedMessage(@NonNull final AppCompatActivity activity, @StringRes final int stringId, final int timeout) {
        new WidgetToast(
            activity,
            stringId,
            true,
            false,
            timeout,
            null,
            0,
            null
        );
    }

}
