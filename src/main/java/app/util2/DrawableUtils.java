package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class DrawableUtils {

    /**
     * The drawable drawn into a square bitmap of the given size, so that its intrinsic size is that
     * size; null when the resource has no drawable.
     */
    public static Drawable getScaledDrawable(Context context, int resId, int sizePx) {
        final Drawable drawable = ContextCompat.getDrawable(context, resId);
        // With no positive size, the drawable is returned unscaled.
        if (drawable == null || sizePx <= 0) {
            return drawable;
        }
        final Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The bounds are square, so a non-square drawable is stretched to fit sizePx by sizePx.
        drawable.setBounds(0, 0, sizePx, sizePx);
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
