package ads.service;

import android.os.Binder;
import android.os.Parcel;

/**
 * Stand-in for the system's advertising-id service, which is not rebuilt here. It checks the
 * interface token, writes the reply's exception header and answers transaction 1 with its id and
 * 2 with its limit-tracking flag (an int, 1 for true).
 */
public class AdvertisingIdServiceStandIn extends Binder {
    private final String descriptor;
    private final String id;
    private final boolean trackingLimited;

    public AdvertisingIdServiceStandIn(String descriptor, String id, boolean trackingLimited) {
        this.descriptor = descriptor;
        this.id = id;
        this.trackingLimited = trackingLimited;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1 && code != 2) {
            return false;
        }
        data.enforceInterface(descriptor);
        reply.writeNoException();
        if (code == 1) {
            reply.writeString(id);
        } else {
            reply.writeInt(trackingLimited ? 1 : 0);
        }
        return true;
    }
}
