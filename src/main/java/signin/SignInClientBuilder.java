package signin;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ApiSpec;
import common.ClientSettings;

/**
 * Builds client instances for the sign-in API.
 */
final class SignInClientBuilder extends ApiSpec.ClientBuilder {

    @Override
    public final ApiSpec.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object o,
            ApiClient.ConnectionCallbacks connectedListener,
            ApiClient.ConnectionFailedListener connectionFailedListener) {

        // The options object must be an ApiOptions, or this cast throws ClassCastException.
        ApiOptions apiOptions = (ApiOptions) o;

        // The options are not passed on. The client is built from the settings, and the third
        // argument is always true.
        return new com.google.android.gms.signin.internal.a_2(
                context,
                looper,
                true,
                settings,
                com.google.android.gms.signin.internal.a_2.j0(settings),
                connectedListener,
                connectionFailedListener);
    }
}
