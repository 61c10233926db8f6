/*
 * Carries one TelemetryData item to the telemetry service. accept gets the bound service from the
 * client, sends the data through the proxy's logTelemetry and then completes the task with a null
 * result.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRequestCallback implements RemoteCall {
    public final TelemetryData telemetry;

    public TelemetryRequestCallback(TelemetryData telemetry) {
        this.telemetry = telemetry;
    }

    /**
     * Casts both arguments without checks, so the caller must pass a TelemetryServiceClient and a
     * TaskCompletionSource.
     */
    @Override
    public final void accept(Object base, Object completer) throws RemoteException {
        TelemetryServiceClient serviceClient = (TelemetryServiceClient) base;
        TaskCompletionSource source = (TaskCompletionSource) completer;
        ((TelemetryServiceProxy) serviceClient.getService()).logTelemetry(telemetry);
        // Reached only if logTelemetry returns; a RemoteException skips this line and propagates
        // out of accept.
        source.setResult(null);
    }
}
