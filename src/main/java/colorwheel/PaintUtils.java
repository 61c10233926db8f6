/*
 * Produces a tiling checkerboard shader by drawing a two-by-two grid of white and light gray
 * squares into a small bitmap and wrapping that bitmap in a BitmapShader that repeats on both
 * axes. PaintBuilder wraps one anti-aliased Paint. Its setters change that same Paint and return
 * the builder so calls can chain. getPaint hands out the live instance, so later setter calls
 * still affect a Paint already in use.
 */
package colorwheel;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/** Canvas and Paint drawing helper methods */
public abstract class PaintUtils {

    /** Creates a paintBuilder builder. Allows you change paint on the fly */
    public static PaintBuilder paintBuilder() {
        return new PaintBuilder();
    }

    /** Creates a checkboard shader. */
    public static Shader createCheckerboardShader(int rectSize) {
        // Let's make sure rectSize is multiple of 2
        rectSize = Math.max(8, (rectSize / 2) * 2);

        // rectSize has just been rounded down to an even value and raised to at least 8, so 13
        // gives 12 and 5 gives 4 and then 8. This lets the bitmap split into equal halves.
        Bitmap bitmap = PaintUtils.createCheckerboard(rectSize);
        BitmapShader bitmapShader = new BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
        );

        return bitmapShader;

    }

    /** Creates a checkboard bitmap */
    private static Bitmap createCheckerboard(int size) {
        Paint paint = paintBuilder().getPaint();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Because the size is even, the halves are exact: size 12 gives 6-pixel squares.
        int rectSize = Math.round((float) size / 2);
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 2; c++) {
                // Cells with an even r + c, the (0,0) and (1,1) diagonal, are white; the other two
                // are gray.
                if ((r + c) % 2 == 0) {
                    paint.setColor(0xFFFFFFFF);
                } else {
                    paint.setColor(0xFFD0D0D0);
                }

                // r steps along x and c along y, and each square spans rectSize pixels.
                canvas.drawRect(r * rectSize, c * rectSize, (r + 1) * rectSize, (c + 1) * rectSize, paint);
            }
        }

        return bitmap;
    }

    /** Simple class to create and update paint on-the-fly */
    public static class PaintBuilder {
        private Paint paint;

        private PaintBuilder() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        public Paint getPaint() {
            return paint;
        }

        public PaintBuilder setColor(int color) {
            paint.setColor(color);
            return this;
        }

        public PaintBuilder setShader(Shader shader) {
            paint.setShader(shader);
            return this;
        }

        public PaintBuilder setStrokeWidth(float strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
            return this;
        }

        public PaintBuilder setStyle(Paint.Style style) {
            paint.setStyle(style);
            return this;
        }

        public PaintBuilder setXfermode(PorterDuff.Mode mode) {
            // A new PorterDuffXfermode object is created on every call.
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }
    }

}
