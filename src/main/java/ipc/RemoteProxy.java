/*
 * Client-side base for a Binder interface: newRequest starts a parcel with the interface token,
 * and subclasses fill it and send it with transactAndCheck for a call that waits for a reply or
 * transactOneway for one that does not. Both senders recycle the request parcel, so it must not be
 * touched after the call.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel newRequest() {
        Parcel data = Parcel.obtain();
        // The token is what the receiving stub's enforceInterface checks before accepting the
        // call.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final void transactAndCheck(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact throws.
            data.recycle();
            reply.recycle();
        }
    }

    // Always sent as transaction code 1 with the one-way flag.
    protected final void transactOneway(int code, Parcel data) {
        try {
            try {
                binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            // The helper throws before it returns, so this throw is never reached; the original
            // Throwable, including a checked RemoteException, propagates unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
