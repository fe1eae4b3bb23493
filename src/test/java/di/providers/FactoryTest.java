/*
 * Checks that StoreFactory and WorldFactory build a new object on every get, with the StoreFactory
 * itself serving as WorldFactory's provider of stores. It also checks that WorldFactory fails when
 * its provider gives something other than a Store.
 */
package di.providers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import config.ConfigProvider;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactoryTest {

    private final Provider<Context> context = RuntimeEnvironment::getApplication;
    private final Provider<ConfigProvider> config = () -> new ConfigProvider() { };

    @Test
    public void eachGetBuildsANewObject() {
        StoreFactory stores = StoreFactory.create(context, config, config);
        Store store = stores.get();
        assertNotNull(store);
        assertNotSame(store, stores.get());

        WorldFactory worlds = WorldFactory.create(context, stores);
        World world = worlds.get();
        assertNotNull(world);
        assertNotSame(world, worlds.get());
    }

    @Test(expected = ClassCastException.class)
    public void worldNeedsAStore() {
        // This compiles only because create accepts a provider not typed to Store; the String it
        // returns then fails the cast to Store, which throws ClassCastException.
        WorldFactory.create(context, () -> "not a store").get();
    }
}
