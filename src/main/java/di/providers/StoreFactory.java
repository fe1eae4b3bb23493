/*
 * Dagger factory that builds a Store from a context and two ConfigProvider values, each fetched
 * from its own Provider on every get call. Every call therefore creates a new Store.
 */
package di.providers;

import android.content.Context;
import config.ConfigProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class StoreFactory implements Factory {
	private final Provider contextProvider;
	private final Provider settingsProvider;
	private final Provider cacheProvider;
	
	public StoreFactory(Provider contextProvider, Provider settingsProvider, Provider cacheProvider) {
		this.contextProvider = contextProvider;
		this.settingsProvider = settingsProvider;
		this.cacheProvider = cacheProvider;
	}
	
	public static StoreFactory create(Provider contextProvider, Provider settingsProvider, Provider cacheProvider) {
		return new StoreFactory(contextProvider, settingsProvider, cacheProvider);
	}
	
	/**
	 * Static entry point usable without a factory instance; settings and cache reach the Store
	 * constructor in that order.
	 */
	public static Store provideStore(Context context, ConfigProvider settings, ConfigProvider cache) {
		return new Store(context, settings, cache);
	}
	
	@ Override
	public Store get() {
		return provideStore((Context)this.contextProvider.get(), (ConfigProvider)this.settingsProvider.get(), (ConfigProvider)this.cacheProvider.get());
	}
}
