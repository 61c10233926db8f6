// Stand-in for the play-services-base internal proxy of IClientTelemetryService (its real class has a package-private
// constructor, so it cannot be used from here); used by app.telemetry.TelemetryServiceClient.
package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;

import ipc.RemoteProxy;

/**
 * Client side of IClientTelemetryService: sends the telemetry one-way as transaction 1.
 */
final class TelemetryServiceProxy extends RemoteProxy {

    TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    void logTelemetry(TelemetryData telemetry) {
        Parcel data = newRequest();
        data.writeInt(1);
        telemetry.writeToParcel(data, 0);
        transactOneway(1, data);
    }
}
