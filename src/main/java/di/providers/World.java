package di.providers;

import android.content.Context;

/**
 * Holds the context with its Store, as WorldFactory builds it.
 */
public class World {
	private final Context context;
	private final Store store;

	public World(Context context, Store store) {
		this.context = context;
		this.store = store;
	}
}
