/*
 * Turns byte arrays, content URIs and drawable resources into bitmaps, and reshapes or shrinks
 * bitmaps. The decode helpers return null for null, empty or unopenable input. createShapedBitmap
 * uses scaleToMinSide so the image covers a side-by-side square, then paints it through a shader
 * as a circle or an inset square. toPngBytes delegates to compressToLimit, which re-encodes at
 * half size until the PNG fits the limit.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapUtil {

	public enum BitmapShape
	{
		RECTANLE,
		CIRCLE
	}

    public static Bitmap fromBytes(byte[] imageData)
	{
	    if(imageData == null)
            return null;
	    
	    if(imageData.length == 0)
            return null;

	    Bitmap result;
	    
        ByteArrayInputStream imageStream = new ByteArrayInputStream(imageData);
        // decodeStream yields null when the bytes are not a decodable image, so callers must
        // handle null even for non-empty input.
        result = BitmapFactory.decodeStream(imageStream); 
		
		return result;
	}
	
	/**
	 * Returns null when the resolver cannot open the URI. The opened stream is closed once decoded.
	 */
	public static Bitmap fromUri(Context context, Uri imageUri)
	{
		Bitmap result;
		
		InputStream imageStream = null;
        try {
        	ContentResolver	contentResolver = context.getContentResolver(); 
            imageStream = contentResolver.openInputStream(imageUri);
        } catch (FileNotFoundException ex) {}
        
        // A null stream covers both a resolver that cannot open the URI and one that returns no
        // stream.
        if(imageStream == null)
            return null;
        
        result = BitmapFactory.decodeStream(imageStream);
        try {
            imageStream.close();
        } catch (IOException ex) {}
        
		return result;
	}

    public static Bitmap createShapedBitmap(Bitmap srcBitmap, int side, BitmapShape mask)
    {
        if(srcBitmap == null)
            return null;
        
        // A non-positive side returns the source itself rather than a new, masked bitmap.
        if(side <= 0)
            return srcBitmap;
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        // A CLAMP shader samples from the top-left, so any excess on the longer side is cropped
        // off the right or bottom. For example, 200x100 at side 50 becomes 100x50, and only its
        // left 50x50 is painted.
        Bitmap squareBitmap = scaleToMinSide(srcBitmap, side);

        BitmapShader shader = new BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        
        switch(mask)
        {
            case CIRCLE:
                // The halving is integer, so an odd side such as 51 gives centre and radius 25,
                // leaving the last row and column transparent.
                float halfSide = side >> 1;
                
                c.drawCircle(halfSide, halfSide, halfSide, paint);
                break;
            case RECTANLE:
                // The square is inset by one pixel, leaving a transparent one-pixel border.
                c.drawRect(1, 1, side - 1, side - 1, paint);
                break;
        }
        
        return result;
    }
    
    public static byte[] toPngBytes(Bitmap bitmap)
    {
        return compressToLimit(bitmap, 100*1000);
    }
    
    // Halves the bitmap until its PNG encoding fits into maxSize bytes
    public static byte[] compressToLimit(Bitmap bitmap, int maxSize)
    {
        if(bitmap == null)
            return null;
        
        byte[] result;
        ByteArrayOutputStream bmp = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bmp);
        result = bmp.toByteArray();
        // Each pass decodes the previous PNG and halves both dimensions, e.g. 1000x800, then
        // 500x400, then 250x200, until the encoding is at most maxSize bytes.
        while (result.length > maxSize)
        {
            Bitmap resized;
            
            Bitmap img = BitmapFactory.decodeByteArray(result, 0, result.length);
            int newWidth = (int) (img.getWidth() * 0.5);
            int newHeight = (int) (img.getHeight() * 0.5);
            
            resized = Bitmap.createScaledBitmap(img, newWidth, newHeight, true);
            ByteArrayOutputStream tmp = new ByteArrayOutputStream();
            resized.compress(Bitmap.CompressFormat.PNG, 100, tmp);
            result = tmp.toByteArray();
        } 
        
        return result;
    }
	
	public static Bitmap fromResource(Context context, int resourceId)
	{
	    // Zero sizes make fromResourceSized fall back to the intrinsic size, then to 64dp.
	    return fromResourceSized(context, resourceId, 0, 0);
	}
	
	public static Bitmap fromResourceSized(Context context, int resourceId, int width, int height)
	{
        Bitmap result = null;
	    
        if(resourceId <= 0)
            return null;
        
        Drawable r = ContextCompat.getDrawable(context, resourceId);
        if(r == null)
            return null;

        // A BitmapDrawable returns its own bitmap at its own size, ignoring the requested width
        // and height.
        if(r instanceof BitmapDrawable)
            return ((BitmapDrawable)r).getBitmap();
        
        if(width <= 0)
            width = r.getIntrinsicWidth();
        
        // Drawables without an intrinsic size report a non-positive value, so they get 64dp
        // instead.
        if(width <= 0)
            width = ResourceUtils.dpToPx(context, 64);
        
        if(height <= 0)
            height = r.getIntrinsicHeight();
        
        if(height <= 0)
            height = ResourceUtils.dpToPx(context, 64);
        
        try{
            // An IllegalArgumentException here leaves result null, so the method returns null.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (IllegalArgumentException e){}
        
        if(result != null)
        {
            Canvas canvas = new Canvas(result);
            // Setting bounds to the whole canvas stretches the drawable to the chosen size.
            r.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            r.draw(canvas);
        }
        
        return result;
	}
	
    // Scales the bitmap so that its smaller side equals the given side
    private static Bitmap scaleToMinSide(Bitmap srcBitmap, int side)
    {
        int inW = srcBitmap.getWidth();
        int inH = srcBitmap.getHeight();
        int outW = side;
        // Integer arithmetic, e.g. 300x200 at side 100: outH = 66 < 100, so outW = 150 and outH =
        // 100.
        int outH = inH * side / inW;
        
        if(outH < side)
        {
            outW = inW * side / inH;
            outH = side;
        }
        
        Bitmap output = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect srcRect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        Rect dstRect = new Rect(0, 0, outW, outH);
        
        Canvas c = new Canvas(output);
        c.drawBitmap(srcBitmap, srcRect, dstRect, paint);
        
        return output;
    }
	
}
