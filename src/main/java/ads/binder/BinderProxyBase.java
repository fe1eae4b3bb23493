package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected BinderProxyBase(IBinder binder, String descriptor) {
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
     * Both parcels are recycled here, so nothing can be read back from the reply.
     */
    protected final void transact(int transactionCode, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * A one-way call: there is no reply parcel and no wait for the remote side. Any throwable,
     * checked ones included, is rethrown undeclared.
     */
    protected final void transactOneWay(int transactionCode, Parcel data) {
        try {
            binder.transact(transactionCode, data, null, IBinder.FLAG_ONEWAY);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        } finally {
            data.recycle();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The return type
        // only lets callers write throw.
        throw (T) th;
    }
}
