package app.motion;

import android.content.res.Resources;
import android.view.View;

public class LargeMotionHelper extends BaseMotionHelper {
    private final float startDistance;
    private final float endDistance;
    private final float middleDistance;

    /**
     * Reads three distances in pixels from dimension resources after the base timings are
     * resolved.
     */
    public LargeMotionHelper(View view) {
        super(view);

        Resources res = view.getResources();
        this.endDistance = res.getDimension(t1.d_2.n);
        this.middleDistance = res.getDimension(t1.d_2.l);
        this.startDistance = res.getDimension(t1.d_2.m);
    }
}
