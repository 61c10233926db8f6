/*
 * GmsClient that binds to the Play services telemetry service. The start action and the descriptor
 * strings identify the service to bind, and the options bundle travels with the service request.
 * createServiceInterface turns the returned binder into a TelemetryServiceProxy, the type that
 * TelemetryRequestCallback casts getService() to.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.common.Feature;


public final class TelemetryServiceClient extends GmsClient {
    private final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failureListener) {
        super(context, looper, 270, settings, connectionCallbacks, failureListener);
        this.options = options;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // The extra arguments for the service request come from the options object's bundle.
        return options.zaa();
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        TelemetryServiceProxy proxy;
        // A null binder yields no interface. If the binder's local interface is already a
        // TelemetryServiceProxy it is returned as is; otherwise the binder is wrapped in a new
        // proxy, so any non-null binder yields a TelemetryServiceProxy and the cast in
        // TelemetryRequestCallback holds.
        if (binder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = binder
                    .queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                return queryLocalInterface;
            }
            proxy = new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Lists the features this API exposes, taken from a library constant that differs from the
        // one log declares.
        return com.google.android.gms.internal.base.zaf.zab;
    }
}
