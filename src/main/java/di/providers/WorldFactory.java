package di.providers;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class WorldFactory implements Factory {
	private final Provider contextProvider;
	private final Provider stateProvider;
	
	public WorldFactory(Provider contextProvider, Provider stateProvider) {
		this.contextProvider = contextProvider;
		this.stateProvider = stateProvider;
	}
	
	public static WorldFactory create(Provider contextProvider, Provider stateProvider) {
		return new WorldFactory(contextProvider, stateProvider);
	}
	
	/**
	 * The state must be a Store, or the cast throws. Each call builds a new World.
	 */
	public static World provideWorld(Context context, Object state) {
		return new World(context, (Store)state);
	}
	
	@ Override
	public World get() {
		return provideWorld((Context)this.contextProvider.get(), this.stateProvider.get());
	}
}
