package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The remote advertising-id service: the id and whether ad tracking is limited.
 */
public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isAdTrackingLimited(boolean isAdTrackingLimited) throws RemoteException;
}
