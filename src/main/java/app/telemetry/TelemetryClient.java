/*
 * Client for the Play services client telemetry API, built on GoogleApi. The static Api object
 * joins a client key and a TelemetryClientBuilder under the name ClientTelemetry.API, and each
 * instance uses the default settings. log wraps the telemetry in a TelemetryRequestCallback,
 * builds a TaskApiCall around it, submits it as a best-effort write and returns the resulting
 * Task.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    /**
     * There is one key and one builder per process, shared by every instance through the static
     * API.
     */
    private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    private static final Api.AbstractClientBuilder CLIENT_BUILDER =
            new TelemetryClientBuilder();
    private static final Api API = new Api(
            "ClientTelemetry.API",
            CLIENT_BUILDER,
            CLIENT_KEY);
    public static final int FLAG = 0;

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Builds a single call that carries the telemetry through TelemetryRequestCallback;
     * setAutoResolveMissingFeatures(false) is passed before the task is submitted.
     */
    @Override
    public final Task log(TelemetryData telemetry) {
        TaskApiCall.Builder builder =
                TaskApiCall.builder();
        // Declares the Play services features the call requires, taken from a library constant.
        builder.setFeatures(com.google.android.gms.internal.base.zaf.zaa);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryRequestCallback(telemetry));
        // The returned Task completes when TelemetryRequestCallback sets its result, or fails if
        // the call does.
        return doBestEffortWrite(builder.build());
    }
}
