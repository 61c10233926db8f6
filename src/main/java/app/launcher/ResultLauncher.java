/*
 * Wraps an AndroidX activity-result launcher so a caller can start an activity with a request code
 * and receive the returned intent through a listener. Launching records the intent and the code.
 * The registered callback stores the result code, and only for RESULT_OK does it merge extras and
 * call the listeners.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

public class ResultLauncher {
    public interface ResultListener {
        void onResult(int requestCode, Intent result);
    }

    public interface CancelListener {
        void onCancel();
    }

    private final AppCompatActivity activity;
    private Intent requestIntent;
    private int requestCode;
    private int resultCode;
    private ActivityResultLauncher<Intent> launcher;
    private ResultListener resultListener;
    private CancelListener cancelListener;

    /**
     * Registration happens here because AndroidX requires registerForActivityResult to be called
     * before the activity is started, so construct this object during activity creation.
     */
    public ResultLauncher(AppCompatActivity activity) {
        this.activity = activity;
        requestCode = -1;
        resultCode = Activity.RESULT_CANCELED;
        registerLauncher();
    }

    private void registerLauncher() {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o -> onActivityResult(o));
    }

    private void onActivityResult(ActivityResult activityResult) {
        resultCode = activityResult.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            deliverResult(activityResult.getData());
        }
    }

    private void deliverResult(Intent result) {
        // the request's extras are passed on together with the returned ones
        if (result != null && requestIntent != null) {
            Bundle originalExtras = requestIntent.getExtras();
            if (originalExtras != null) {
                if (result.getExtras() != null) {
                    // Returned extras overwrite request extras that share a key: request {a=1,
                    // b=2} and reply {b=3} give {a=1, b=3}.
                    originalExtras.putAll(result.getExtras());
                }
                result.putExtras(originalExtras);
            }
        }
        // The listener receives the code of the latest launch, which is -1 when launch was used.
        if (result != null && resultListener != null) {
            resultListener.onResult(requestCode, result);
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void launchWithRequestCode(int requestCode, Intent intent) {
        // Only one request is tracked. A second launch before the first returns replaces the
        // intent and code that the callback will use.
        requestIntent = intent;
        this.requestCode = requestCode;
        launcher.launch(intent);
    }

    public void launch(Intent intent) {
        launchWithRequestCode(-1, intent);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
