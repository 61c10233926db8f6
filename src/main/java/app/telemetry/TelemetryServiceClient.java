package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b1.h_2;

import com.google.android.gms.common.Feature;

import app.play.k_2;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.c_2 {
    private final k_2 options;

    public TelemetryServiceClient(Context context, Looper looper, d1.c_2 settings, k_2 options,
            b1.c_2 connectionCallbacks, h_2 failureListener) {
        // Passes 270 as the service identifier to the base class, ahead of the connection
        // callbacks.
        super(context, looper, 270, settings, connectionCallbacks, failureListener);
        this.options = options;
    }

    /**
     * The connection bundle comes from the options given at construction.
     */
    @Override
    protected final Bundle z() {
        return options.b();
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final boolean H() {
        return true;
    }

    /**
     * Reports 203400000 as this client's version value.
     */
    @Override
    public final int h() {
        return 203400000;
    }

    /**
     * Returns null for a null binder, reuses a local TelemetryServiceProxy when the binder lives
     * in-process, and otherwise wraps the remote binder in a new proxy.
     */
    @Override
    protected final IInterface r(IBinder binder) {
        TelemetryServiceProxy proxy;
        if (binder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = binder
                    .queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                return (TelemetryServiceProxy) queryLocalInterface;
            }
            proxy = new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final Feature[] u() {
        return n1.d_2.b;
    }
}
