/*
 * Supplies RemoteConfigManager instances for Dagger. Each get() call pulls a Gson from the
 * provider and passes it to newInstance, so every call builds a new manager. The create method
 * only wraps a provider for later use.
 */
package ai.asleep.android_aaron.data.config;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigManager_Factory implements Factory<RemoteConfigManager> {
  private final Provider<Gson> gsonProvider;

  public RemoteConfigManager_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigManager get() {
    return newInstance(gsonProvider.get());
  }

  public static RemoteConfigManager_Factory create(Provider<Gson> gsonProvider) {
    return new RemoteConfigManager_Factory(gsonProvider);
  }

  public static RemoteConfigManager newInstance(Gson gson) {
    return new RemoteConfigManager(gson);
  }
}
