package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens a mail app addressed to one recipient with a subject and the given files attached; null
 * files are left out. The files are shared through the app's FileProvider.
 */
public abstract class EmailUtils {

    public static void sendEmailWithAttachments(Context context, String to, String subject, File... files) {
        final ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (file != null) {
                // The authority must match the FileProvider declared as the package name plus
                // ".fileprovider". A file outside its configured paths throws
                // IllegalArgumentException.
                uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            }
        }
        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The message/rfc822 type narrows the targets to mail apps.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        final Intent chooser = Intent.createChooser(intent, subject);
        // The read grant is set on both the inner intent and the chooser so the chosen app can
        // open the attachments.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        IntentStarter.start(context, chooser);
    }
}
