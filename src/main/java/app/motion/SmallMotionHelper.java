/*
 * Loads the Material bottom-container back-progress distances for a view.
 */
package app.motion;

import android.content.res.Resources;
import android.view.View;

public class SmallMotionHelper extends BaseMotionHelper {
    private final float largeDistance;
    private final float smallDistance;

    public SmallMotionHelper(View view) {
        super(view);

        // Both values are in pixels: smallDistance is the maximum X scale distance and
        // largeDistance is the maximum Y scale distance.
        Resources res = view.getResources();
        this.smallDistance = res.getDimension(com.google.android.material.R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.largeDistance = res.getDimension(com.google.android.material.R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }
}
