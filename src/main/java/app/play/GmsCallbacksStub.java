package app.play;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.remote.BinderStub;
import app.remote.ParcelUtils;
import com.google.android.gms.common.internal.zzj;

public abstract class GmsCallbacksStub extends BinderStub implements GmsCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                int consumerId = data.readInt();
                IBinder binder = data.readStrongBinder();
                Bundle bundle = (Bundle) ParcelUtils.createParcelable(data, Bundle.CREATOR);
                onInitComplete(consumerId, binder, bundle);
                break;
            case 2:
                int statusCode = data.readInt();
                Bundle pendingIntentBundle = (Bundle) ParcelUtils.createParcelable(data, Bundle.CREATOR);
                onValidationComplete(statusCode, pendingIntentBundle);
                break;
            case 3:
                int serviceId = data.readInt();
                IBinder binderData = data.readStrongBinder();
                zzj param3 = (zzj) ParcelUtils.createParcelable(data, zzj.CREATOR);
                onInitCompleteWithInfo(serviceId, binderData, param3);
                break;
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }
}
