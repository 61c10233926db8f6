/*
 * Reads the Material motion theme values shared by the helpers in this package: one easing
 * interpolator and three durations. All of them are resolved once, from the view's context, in the
 * constructor, and subclasses add distances read from dimension resources.
 */
package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.R;
import com.google.android.material.motion.MotionUtils;

public abstract class BaseMotionHelper {
    protected final int shortDuration;
    protected final int mediumDuration;
    protected final int longDuration;
    private final TimeInterpolator interpolator;
    final protected View view;

    public BaseMotionHelper(View view) {
        this.view = view;

        Context context = view.getContext();
        // If the theme lacks the easing attribute, a cubic path with control points (0,0) and
        // (0,1) is used instead.
        this.interpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator,
                PathInterpolatorCompat.create(0, 0, 0, 1f));
        // The fallbacks, in milliseconds, apply when the theme has no value: shortDuration reads
        // motionDurationMedium2 (300), mediumDuration reads motionDurationShort3 (150) and
        // longDuration reads motionDurationShort2 (100).
        this.shortDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium2, 300);
        this.mediumDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort3, 150);
        this.longDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort2, 100);
    }
}
