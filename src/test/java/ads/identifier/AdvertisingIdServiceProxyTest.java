/*
 * Checks that AdvertisingIdServiceProxy returns the id and the tracking flag of the service it
 * wraps. It also checks that both base classes send their own transaction code through a binder
 * under the interface token they were given. Robolectric runs it so that Binder and Parcel work on
 * the JVM.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.binder.BinderProxyBase;
import ads.service.AdvertisingIdServiceStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceProxyTest {

    private static final String DESCRIPTOR =
            "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    public void readsIdAndTrackingFlag() throws Exception {
        AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(
                new AdvertisingIdServiceStandIn(DESCRIPTOR, "some-id", true));
        assertEquals("some-id", proxy.getId());
        // The flag comes from the wrapped service, not from the argument: passing false still
        // gives true here, and passing true gives false below.
        assertTrue(proxy.isAdTrackingLimited(false));
        assertFalse(new AdvertisingIdServiceProxy(
                new AdvertisingIdServiceStandIn(DESCRIPTOR, "x", false)).isAdTrackingLimited(true));
    }

    @Test
    public void baseSubclassesSendTheirOwnCodeAndToken() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the parcel carries the token my.Service, so only
                // calls made under that token are recorded.
                data.enforceInterface("my.Service");
                codes.add(code);
                // This guards against a call that passes no reply parcel.
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
        };
        new BinderProxyBase(binder, "my.Service") {
            {
                transactOneWay(5, createParcel());
            }
        };
        new IdServiceProxyBase(binder, "my.Service") {
            {
                transactAndRead(7, createParcel()).recycle();
            }
        };
        // Code 5 was recorded before 7, and both arrived through the same binder.
        assertEquals(Arrays.asList(5, 7), codes);
    }
}
