/*
 * Builds the sign-in API client. buildClient casts the options object to ApiOptions and constructs
 * a SignInClientImpl on the given looper, passing it the client settings both directly and as a
 * bundle, along with both connection listeners.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Builds client instances for the sign-in API.
 */
final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object o,
            GoogleApiClient.ConnectionCallbacks connectedListener,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {

        // The cast throws ClassCastException if the options are of another type, while null passes
        // through unchanged.
        ApiOptions apiOptions = (ApiOptions) o;

        return new com.google.android.gms.signin.internal.SignInClientImpl(
                context,
                looper,
                true,
                settings,
                com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(settings),
                connectedListener,
                connectionFailedListener);
    }
}
