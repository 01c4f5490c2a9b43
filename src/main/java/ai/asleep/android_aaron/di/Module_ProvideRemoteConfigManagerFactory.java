/*
 * Dagger factory that yields a RemoteConfigManager built by the shared Module from a Gson instance
 * taken from its provider. Each get call fetches Gson and calls provideRemoteConfigManager again;
 * no manager is kept here.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final Provider<Gson> gsonProvider;

  @SuppressWarnings("unchecked")
  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(gsonProvider.get());
  }

  public Module_ProvideRemoteConfigManagerFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static Module_ProvideRemoteConfigManagerFactory create(Provider<Gson> gsonProvider) {
    return new Module_ProvideRemoteConfigManagerFactory(gsonProvider);
  }

  public static RemoteConfigManager provideRemoteConfigManager(Gson gson) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideRemoteConfigManager(gson));
  }
}
