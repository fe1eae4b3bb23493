/*
 * Client-side proxy for a remote advertising-ID service. Each method builds a request headed by
 * the interface token and sends it through the base class with its own transaction code. It then
 * reads the typed answer from the returned reply and recycles that reply itself.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends IdServiceProxyBase implements AdvertisingIdService {

    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Code 1 carries no arguments. The base recycles the request, but the reply belongs to
        // this method until it is recycled.
        Parcel reply = transactAndRead(1, createParcel());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isAdTrackingLimited(boolean isAdTrackingLimited) throws RemoteException {
        Parcel data = createParcel();
        ParcelHelper.writeBoolean(data, isAdTrackingLimited);
        Parcel reply = transactAndRead(2, data);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
