package app.telemetry;

import b1.i_2;

import com.google.android.gms.common.internal.TelemetryData;

import s1.h_2;

public final class TelemetryRequestCallback implements i_2 {
    public final TelemetryData telemetry;

    public TelemetryRequestCallback(TelemetryData telemetry) {
        this.telemetry = telemetry;
    }

    /**
     * Casts both arguments without checks, so the caller must pass a TelemetryServiceClient and an
     * h_2 completer.
     */
    @Override
    public final void a(Object base, Object completer) {
        TelemetryServiceClient serviceClient = (TelemetryServiceClient) base;
        h_2 source = (h_2) completer;
        int i = TelemetryClient.FLAG;
        ((TelemetryServiceProxy) serviceClient.C()).logTelemetry(telemetry);
        // Completes the task with null once the telemetry is handed to the service proxy.
        source.c(null);
    }
}
