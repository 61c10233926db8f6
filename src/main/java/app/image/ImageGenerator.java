package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.util2.ResourceUtils;

/**
 * Draws the widget backgrounds: a rounded rectangle in one colour, or with a progress bar that
 * fills the given percent of its width from the left in a second colour.
 */
public class ImageGenerator {

    /**
     * Side and corner radius in dp, turned into pixels once per instance with the constructor's
     * context density.
     */
    private static final int SIZE_DP = 110;
    private static final int RADIUS_DP = 8;

    private final int size;
    private final float radius;
    private final int percent;

    public ImageGenerator(Context context) {
        this(context, 0);
    }

    public ImageGenerator(Context context, int percent) {
        this.size = ResourceUtils.dpToPx(context, SIZE_DP);
        this.radius = ResourceUtils.dpToPx(context, RADIUS_DP);
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
    }

    /**
     * A new path per call; the same shape fills the background and clips the bar.
     */
    private Path roundedShape() {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, size, size), radius, radius, Path.Direction.CW);
        return path;
    }

    public Bitmap drawBackground(int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawPath(roundedShape(), paint);
        return bitmap;
    }

    /**
     * The background with the percent of its width, from the left, in the indicator colour.
     */
    public Bitmap drawProgress(int indicatorColor, int backgroundColor) {
        Bitmap bitmap = drawBackground(backgroundColor);
        // At 0 percent the plain background is returned unchanged.
        if (percent > 0) {
            Canvas canvas = new Canvas(bitmap);
            // Clipping keeps the bar inside the rounded corners of the background.
            canvas.clipPath(roundedShape());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(indicatorColor);
            // With size 330 px and 40 percent the bar is 13200 / 100f = 132 px wide.
            canvas.drawRect(0, 0, size * percent / 100f, size, paint);
        }
        return bitmap;
    }
}
