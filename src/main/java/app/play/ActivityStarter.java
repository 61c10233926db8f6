package app.play;

import android.content.Intent;

import app.lifecycle.LifecycleHost;

final class ActivityStarter extends RedirectAction {
    final Intent intent;
    final LifecycleHost activity;

    ActivityStarter(Intent intent, LifecycleHost activity, int startActivityForResultRequestCode) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, 2);
        }

    }
}
