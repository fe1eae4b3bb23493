/*
 * Shared binder plumbing for the identifier proxies. createParcel starts each request with the
 * descriptor as its interface token. transactAndRead sends the request synchronously and returns
 * the reply for the subclass to read.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IdServiceProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected IdServiceProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel createParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The request parcel is always recycled here. The reply is recycled only when a
     * RuntimeException escapes, for example one rethrown by readException from the service;
     * otherwise the caller must recycle it.
     */
    protected final Parcel transactAndRead(int transactionCode, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, data, reply, 0);
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
