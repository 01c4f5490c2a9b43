/*
 * Fills the remoteConfigManager field of a RingingActivity from a provider. injectMembers asks the
 * provider for a value on each call and passes it to the static setter. Other code can also call
 * that setter directly with an instance it already holds.
 */
package ai.asleep.android_aaron.presentation.ringing;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RingingActivity_MembersInjector implements MembersInjector<RingingActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public RingingActivity_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<RingingActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new RingingActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(RingingActivity instance) {
    // The provider is asked again on every injection, so whether activities share one
    // RemoteConfigManager depends on how the provider is scoped.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(RingingActivity instance,
      RemoteConfigManager remoteConfigManager) {
    // Assigns the field directly, so the field must not be private and must be reachable from this
    // package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
