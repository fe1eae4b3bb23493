package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        assertTrue(proxy.isAdTrackingLimited(false));
        assertFalse(new AdvertisingIdServiceProxy(
                new AdvertisingIdServiceStandIn(DESCRIPTOR, "x", false)).isAdTrackingLimited(true));
    }
}
