/*
 * Builds a fresh limiter on every getInstance call, initialised with the name AdmobShowOnLoad when
 * its inherited context is unset, then loaded before use.
 */
package app.ads2;

import android.content.Context;

import app.ads.AdFrequencyLimiter;

public class AdmobShowOnLoadState extends AdFrequencyLimiter {

    private AdmobShowOnLoadState() {
    }

    public static AdmobShowOnLoadState getInstance(Context context) {
        AdmobShowOnLoadState instance = new AdmobShowOnLoadState();
        if (instance.context == null) {
            instance.init(context, "AdmobShowOnLoad", false);
        }
        instance.load();
        return instance;
    }
}
