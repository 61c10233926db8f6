package app.play;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

final class ActivityStarter extends zag {
    final Intent intent;
    final LifecycleFragment activity;

    ActivityStarter(Intent intent, LifecycleFragment activity, int startActivityForResultRequestCode) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    protected final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, 2);
        }

    }
}
