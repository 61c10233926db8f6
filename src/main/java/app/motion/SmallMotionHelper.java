package app.motion;

import android.content.res.Resources;
import android.view.View;

public class SmallMotionHelper extends BaseMotionHelper {
    private final float largeDistance;
    private final float smallDistance;

    /**
     * Reads two distances in pixels from dimension resources after the base timings are resolved.
     */
    public SmallMotionHelper(View view) {
        super(view);

        Resources res = view.getResources();
        this.smallDistance = res.getDimension(t1.d_2.j);
        this.largeDistance = res.getDimension(t1.d_2.k);
    }
}
