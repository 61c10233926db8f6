/*
 * Shows Material snackbars inside the CoordinatorLayout with id anchorId. Every public show method
 * goes through showSnackbar with a duration, an optional action and a text color. The callback and
 * anchorViewId set at construction apply to every snackbar. If building or showing throws, the
 * message appears as a long toast instead.
 */
package app.util2;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import ids.StringIds;

public class SnackbarHelper {

    private final AppCompatActivity activity;
    /**
     * Id of the CoordinatorLayout that hosts the snackbar; it is separate from anchorViewId.
     */
    private final int anchorId;
    /**
     * Default text color, used unless a method takes its own. It may be a color resource id or a
     * raw color.
     */
    private final int textColor;
    private final Snackbar.Callback callback;
    /**
     * The id of the view the snackbar is shown above; values of 0 or less set no anchor.
     */
    private final int anchorViewId;

    public SnackbarHelper(AppCompatActivity activity, int anchorId, int textColor,
                          Snackbar.Callback callback, int anchorViewId) {
        this.activity = activity;
        this.anchorId = anchorId;
        this.textColor = textColor;
        this.callback = callback;
        this.anchorViewId = anchorViewId;
    }

    /**
     * Sets no dismissal callback and no anchor view.
     */
    public SnackbarHelper(AppCompatActivity activity, int anchorId,
                          int textColor) {
        this(activity, anchorId, textColor, null, 0);
    }

    private void showSnackbar(String msg, int duration, View.OnClickListener onClick,
                              String actionLabel, int color) {
        // The implicit cast throws if anchorId names a different view type; that is not inside
        // the try below.
        CoordinatorLayout coordinatorLayout = activity.findViewById(anchorId);
        // When the layout is missing, the message is dropped and no toast is shown.
        if (coordinatorLayout == null) return;

        try {
            Snackbar snack = Snackbar.make(coordinatorLayout,
                    msg,
                    duration);

            // The action is added only when there is both a listener and a non-empty label. The
            // label is upper-cased with Locale.ROOT, so retry becomes RETRY whatever the device
            // locale.
            if (onClick != null && !TextUtils.isEmpty(actionLabel)) {
                snack.setAction(actionLabel.toUpperCase(Locale.ROOT), onClick);
                snack.setActionTextColor(ResourceUtils.getColorOrDefault(activity, StringIds.snackbarActionTextColor));
            }

            // color is treated as a color resource when it resolves, otherwise as a raw color
            // value.
            if (ResourceUtils.isResourceExists(activity, color)) {
                snack.setTextColor(ContextCompat.getColor(activity, color));
            } else {
                snack.setTextColor(color);
            }

            if (callback != null) {
                snack.addCallback(callback);
            }

            if (anchorViewId > 0) {
                // An IllegalArgumentException (no such view) from the anchor setter is ignored and
                // the snackbar still shows.
                try {
                    snack.setAnchorView(anchorViewId);
                } catch (IllegalArgumentException ex) {
                    // suppress
                }
            }

            snack.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
            snack.show();
        } catch (Exception ex) {
            // Any failure while building or showing falls back to a long toast with the same
            // message.
            ToastUtils.showLongToast(activity.getApplicationContext(), msg);
        }
    }

    public void showShort(String message) {
        showSnackbar(message,
                Snackbar.LENGTH_SHORT,
                null,
                null,
                textColor);
    }

    /**
     * Short duration, with the caller's color instead of textColor.
     */
    public void showWithDuration(String message, int color) {
        showSnackbar(message,
                Snackbar.LENGTH_SHORT,
                null,
                null,
                color);
    }

    /**
     * Stays on screen until dismissed or replaced by another snackbar.
     */
    public void showIndefinite(String message) {
        showSnackbar(message,
                Snackbar.LENGTH_INDEFINITE,
                null,
                null,
                textColor);
    }

    /**
     * Indefinite snackbar whose action runs onClick; ImagePicker uses it for camera permission
     * prompts.
     */
    public void showIndefiniteWithAction(String message,
                                         View.OnClickListener onClick,
                                         String actionLabel) {
        showSnackbar(message,
                Snackbar.LENGTH_INDEFINITE,
                onClick,
                actionLabel,
                textColor);
    }


    public void showLong(String message) {
        showSnackbar(message,
                Snackbar.LENGTH_LONG,
                null,
                null,
                textColor);
    }

    /**
     * Long duration, with the caller's color instead of textColor.
     */
    public void showLongWithDuration(String message, int color) {
        showSnackbar(message,
                Snackbar.LENGTH_LONG,
                null,
                null,
                color);
    }

}
