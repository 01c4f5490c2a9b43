/*
 * Fills the remoteConfigManager field of an EnvironmentFragment from a provider. injectMembers
 * asks the provider for a value on each call and passes it to the static setter. Other code can
 * also call that setter directly with an instance it already holds.
 */
package ai.asleep.android_aaron.presentation.sleep.environment;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvironmentFragment_MembersInjector implements MembersInjector<EnvironmentFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public EnvironmentFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<EnvironmentFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new EnvironmentFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(EnvironmentFragment instance) {
    // The provider is asked again each time a fragment is injected, so sharing depends on how the
    // provider is scoped.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(EnvironmentFragment instance,
      RemoteConfigManager remoteConfigManager) {
    // Assigns the field directly, so the field must not be private and must be reachable from this
    // package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
