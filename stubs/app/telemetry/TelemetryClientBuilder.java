// Stand-in for the play-services-base internal client builder of the telemetry API (not public in the served
// library); used by app.telemetry.TelemetryClient.
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builds the TelemetryServiceClient for TelemetryClient's API.
 */
final class TelemetryClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failureListener) {
        return new TelemetryServiceClient(context, looper, settings, (TelemetryLoggingOptions) options,
                connectionCallbacks, failureListener);
    }
}
