/*
 * Dagger factory that builds a World from a context and a store, each fetched from its own
 * Provider when get runs.
 */
package di.providers;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class WorldFactory implements Factory {
	private final Provider contextProvider;
	private final Provider storeProvider;
	
	public WorldFactory(Provider contextProvider, Provider storeProvider) {
		this.contextProvider = contextProvider;
		this.storeProvider = storeProvider;
	}
	
	public static WorldFactory create(Provider contextProvider, Provider storeProvider) {
		return new WorldFactory(contextProvider, storeProvider);
	}
	
	/**
	 * The store must be a Store, or the cast throws. Each call builds a new World.
	 */
	public static World provideWorld(Context context, Object store) {
		return new World(context, (Store)store);
	}
	
	@ Override
	public World get() {
		// The store provider's value is passed uncast, and provideWorld does the Store cast. A
		// provider of another type therefore fails only here, when get is called.
		return provideWorld((Context)this.contextProvider.get(), this.storeProvider.get());
	}
}
