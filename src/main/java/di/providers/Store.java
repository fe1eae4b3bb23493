package di.providers;

import android.content.Context;
import config.ConfigProvider;

/**
 * Holds the context with its settings and cache, as StoreFactory builds it.
 */
public class Store {
	private final Context context;
	private final ConfigProvider settings;
	private final ConfigProvider cache;

	public Store(Context context, ConfigProvider settings, ConfigProvider cache) {
		this.context = context;
		this.settings = settings;
		this.cache = cache;
	}
}
