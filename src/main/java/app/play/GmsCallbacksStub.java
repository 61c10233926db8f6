/*
 * Binder stub for IGmsCallbacks: zza unpacks an incoming transaction by code and forwards its
 * arguments to onPostInitComplete, zzb or zzc. Codes 1 to 3 are answered with a no-exception
 * reply; any other code returns false, so the transaction is reported unhandled.
 */
package app.play;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;
import com.google.android.gms.common.internal.zzj;

public abstract class GmsCallbacksStub extends zzb implements IGmsCallbacks {

    public GmsCallbacksStub() {
        // The interface descriptor given to the base must match the one used by the caller.
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Fields are read in the order the sender wrote them: int, strong binder, then a
                // Bundle.
                int consumerId = data.readInt();
                IBinder binder = data.readStrongBinder();
                Bundle bundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
                onPostInitComplete(consumerId, binder, bundle);
                break;
            case 2:
                int statusCode = data.readInt();
                Bundle pendingIntentBundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
                zzb(statusCode, pendingIntentBundle);
                break;
            case 3:
                int serviceId = data.readInt();
                IBinder binderData = data.readStrongBinder();
                zzj connectionInfo = (zzj) zzc.zza(data, zzj.CREATOR);
                zzc(serviceId, binderData, connectionInfo);
                break;
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }
}
