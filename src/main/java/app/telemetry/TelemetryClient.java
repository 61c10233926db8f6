package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import app.play.j_2;
import app.play.k_2;

import s1.Task;

public final class TelemetryClient extends a1.d_2 implements j_2 {
    private static final a1.a_2.g_2 CLIENT_KEY = new a1.a_2.g_2();
    private static final a1.a_2.a_3 CLIENT_BUILDER =
            new TelemetryClientBuilder();
    /**
     * The API is keyed by CLIENT_KEY and built by CLIENT_BUILDER; both are shared static instances
     * for every client.
     */
    private static final a1.a_2 API = new a1.a_2(
            "ClientTelemetry.API",
            CLIENT_BUILDER,
            CLIENT_KEY);
    public static final int FLAG = 0;

    public TelemetryClient(Context context, k_2 options) {
        super(context, API, options, a1.d_2.a_2.c);
    }

    /**
     * Builds a single call that carries the telemetry through TelemetryRequestCallback;
     * builder.c(false) is passed before the task is submitted.
     */
    @Override
    public final Task b(TelemetryData telemetry) {
        com.google.android.gms.common.api.internal.c_2.a_2 builder =
                com.google.android.gms.common.api.internal.c_2.a();
        builder.d(n1.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequestCallback(telemetry));
        return d(builder.a());
    }
}
