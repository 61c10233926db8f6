/*
 * Opens the settings screen built by AppSettingsIntents.buildIntent, using an activity-result
 * launcher registered at construction. When the screen returns, onResult passes control to
 * onFinished, which reads nothing from the result.
 */
package app.launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppSettingsIntents;

public class SettingsLauncher {
    private final AppCompatActivity activity;

    private ActivityResultLauncher<Intent> launcher;

    public SettingsLauncher(AppCompatActivity activity) {
        this.activity = activity;
        registerLauncher();
    }

    /**
     * Registration must happen before the activity is started, which is why the constructor does
     * it.
     */
    private void registerLauncher() {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o -> onResult(o));
    }

    private void onResult(ActivityResult result) {
        onFinished();
    }

    private void onFinished() {

    }

    public void launch() {
        launcher.launch(AppSettingsIntents.buildIntent(activity));
    }
}
