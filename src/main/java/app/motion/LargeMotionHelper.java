/*
 * Loads the Material side-container back-progress distances for a view, in addition to the base
 * durations and easing.
 */
package app.motion;

import android.content.res.Resources;
import android.view.View;

public class LargeMotionHelper extends BaseMotionHelper {
    private final float startDistance;
    private final float endDistance;
    private final float middleDistance;

    public LargeMotionHelper(View view) {
        super(view);

        // getDimension returns pixels for the current display. endDistance comes from the maximum
        // Y scale distance, middleDistance from the X grow distance and startDistance from the X
        // shrink distance.
        Resources res = view.getResources();
        this.endDistance = res.getDimension(com.google.android.material.R.dimen.m3_back_progress_side_container_max_scale_y_distance);
        this.middleDistance = res.getDimension(com.google.android.material.R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.startDistance = res.getDimension(com.google.android.material.R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
    }
}
