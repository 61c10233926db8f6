package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

public abstract class BaseMotionHelper {
    protected final int shortDuration;
    protected final int mediumDuration;
    protected final int longDuration;
    private final TimeInterpolator interpolator;
    final protected View view;

    /**
     * Resolves the interpolator and durations from theme attributes, falling back to the listed
     * defaults of 300, 150 and 100 ms and a path curve.
     */
    public BaseMotionHelper(View view) {
        this.view = view;

        Context context = view.getContext();
        this.interpolator = MotionResolver.resolveInterpolator(context, t1.b_2.P,
                PathInterpolatorCompat.create(0, 0, 0, 1f));
        this.shortDuration = MotionResolver.resolveDuration(context, t1.b_2.G, 300);
        this.mediumDuration = MotionResolver.resolveDuration(context, t1.b_2.J, 150);
        this.longDuration = MotionResolver.resolveDuration(context, t1.b_2.I, 100);
    }
}
