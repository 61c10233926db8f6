package sdk;

import android.content.Context;

/**
 * Ends the ads SDK's work when the main screen stops. The ads SDK here is a stand-in that holds no
 * connection or resource (stubs/com/yandex/mobile/ads), so there is nothing to release.
 */
public final class AdsSdk {

    /**
     * No instances; only the static call is used.
     */
    private AdsSdk() {
    }

    public static void shutdown(Context context) {
    }
}
