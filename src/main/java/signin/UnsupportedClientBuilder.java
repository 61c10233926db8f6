package signin;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ApiSpec;
import common.ClientSettings;

final class UnsupportedClientBuilder extends ApiSpec.ClientBuilder {

    @Override
    public final ApiSpec.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object o,
            ApiClient.ConnectionCallbacks connectedListener,
            ApiClient.ConnectionFailedListener connectionFailedListener) {

        // Always ends by throwing, so this builder never returns a client.
        android.support.v4.media.session.b_2.a(o);

        int value = com.google.android.gms.signin.internal.a_2.M;
        // throw null raises a NullPointerException.
        throw null;
    }
}
