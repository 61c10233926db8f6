package g9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.logging.Logger;
import app.util2.HtmlFormatter;

/**
 * Shares a text, and a picture with it when there is one, through the system share sheet. The text
 * may be the widget's HTML line; it is shared as the widget shows it.
 */
public abstract class ShareHelper {

    public static void share(Activity activity, Bitmap image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The plain text of the HTML, so the receiving app gets the words the widget shows.
        intent.putExtra(Intent.EXTRA_TEXT, HtmlFormatter.fromHtml(text).toString());
        Uri imageUri = (image == null) ? null : saveImage(activity, image);
        if (imageUri != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The picture goes to a file the FileProvider serves; null when it cannot be written.
     */
    private static Uri saveImage(Activity activity, Bitmap image) {
        File dir = new File(activity.getExternalFilesDir(""), "share");
        // If the folder is missing and cannot be made, the share goes out as text only.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A fixed name, so each share overwrites the previous picture.
        File file = new File(dir, "image.png");
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            return FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".fileprovider", file);
        } catch (IOException | IllegalArgumentException e) {
            // This also catches getUriForFile throwing when no declared provider covers the file;
            // the share then goes out as text only.
            Logger.getInstance().logError(e, "ShareHelper");
            return null;
        }
    }
}
