/*
 * Base for proxies that call a remote binder service. createRequestParcel starts a request
 * carrying the fixed interface token. transactAndRead sends it synchronously as transaction 1 and
 * returns the reply.
 */
package app.install;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerBinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerBinderProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request is recycled in every case, so callers must not reuse it. readException rethrows
     * an error reported remotely. The reply is the caller's to recycle, except on failure, when it
     * is recycled here before rethrowing.
     */
    protected final Parcel transactAndRead(Parcel data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            binder.transact(1, data, parcel, 0);
            parcel.readException();
            return parcel;
        } catch (RuntimeException | RemoteException e) {
            parcel.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
