/*
 * Base for Binder proxies. A subclass gets a request parcel that already carries the interface
 * token from newRequestParcel, writes its arguments, then sends it with transactAndCheck and reads
 * the reply.
 */
package app.remote;

public abstract class RemoteProxyBase implements android.os.IInterface {
    private final android.os.IBinder remote;
    private final String descriptor;

    protected RemoteProxyBase(android.os.IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final android.os.IBinder asBinder() {
        return remote;
    }

    protected final android.os.Parcel newRequestParcel() {
        android.os.Parcel _data = android.os.Parcel.obtain();
        _data.writeInterfaceToken(descriptor);
        return _data;
    }

    protected final android.os.Parcel transactAndCheck(int code, android.os.Parcel data) throws android.os.RemoteException {
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            // Flag 0 makes the call wait for the reply, and readException rethrows any exception
            // the remote side wrote.
            remote.transact(code, data, _reply, 0);
            _reply.readException();
        } catch (RuntimeException | android.os.RemoteException e) {
            _reply.recycle();
            throw e;
        } finally {
            // The request parcel is recycled in every case. The reply is recycled only on failure,
            // so callers must recycle a returned reply.
            data.recycle();
        }
        return _reply;
    }
}
