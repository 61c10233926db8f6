/*
 * A client builder whose buildClient never returns a client and always ends in an exception.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object o,
            GoogleApiClient.ConnectionCallbacks connectedListener,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {

        // A null options object fails here with NullPointerException, and any other value reaches
        // the next line, where throw null also raises NullPointerException.
        java.util.Objects.requireNonNull(o);

        throw null;
    }
}
