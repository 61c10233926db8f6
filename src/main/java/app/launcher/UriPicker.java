package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the document creator for a new file of one MIME type and forwards its Uri to the current
 * listener.
 */
public class UriPicker {
    public interface UriSelectionListener {
        void onUriSelected(Uri uri);
    }

    private final AppCompatActivity activity;

    private final String mimeType;

    private ActivityResultLauncher<String> launcher;

    private UriSelectionListener listener;

    public UriPicker(AppCompatActivity activity, String mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
        // Registration happens in the constructor, so the picker must be created before the
        // activity reaches STARTED, as the activity result API requires.
        registerLauncher();
    }

    private void registerLauncher() {
        launcher = activity.registerForActivityResult(new CreateDocumentOfType(mimeType), this::dispatchUri);
    }

    /**
     * A result that arrives while no listener is set is dropped; the Uri may be null when the user
     * cancels.
     */
    private void dispatchUri(Uri uri) {
        if (listener != null) {
            listener.onUriSelected(uri);
        }
    }

    public void launch(String fileName) {
        launcher.launch(fileName);
    }

    public void setListener(UriSelectionListener listener) {
        this.listener = listener;
    }

    private static class CreateDocumentOfType extends ActivityResultContracts.CreateDocument {
        private final String mimeType;

        public CreateDocumentOfType(String mimeType) {
            this.mimeType = mimeType;
        }

        @Override
        public Intent createIntent(Context context, String input) {
            // The input is the title of the new file; the configured MIME type is set on the intent.
            return super.createIntent(context, input).setType(mimeType);
        }
    }
}
