/*
 * Holds an intent, a LifecycleFragment and a request code, and when zaa runs starts that intent
 * for a result through the fragment.
 */
package app.play;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

final class ActivityStarter extends zag {
    final Intent intent;
    final LifecycleFragment activity;
    final int requestCode;

    ActivityStarter(Intent intent, LifecycleFragment activity, int startActivityForResultRequestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = startActivityForResultRequestCode;
    }

    @Override
    protected final void zaa() {
        Intent intent = this.intent;
        // A null intent makes zaa do nothing, so no activity starts.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }

    }
}
