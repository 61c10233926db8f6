/*
 * Server-side base for a Binder interface: it registers itself under a descriptor and, in
 * onTransact, checks each incoming parcel before handing it to handleTransaction.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are system transactions
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // System transactions that Binder itself handles stop here; any it does not handle
            // fall through to handleTransaction.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User call codes must carry the caller's interface token; enforceInterface throws
            // SecurityException when it does not match.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    /**
     * Receives user calls and unhandled system codes alike; its return value becomes onTransact's
     * result.
     */
    protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags);
}
