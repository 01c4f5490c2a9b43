/*
 * Fills MainActivity's remoteConfigManager field from a provider when injectMembers is called on
 * an already created activity.
 */
package ai.asleep.android_aaron.presentation;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public MainActivity_MembersInjector(Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MainActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Resolves the provider at injection time, so whether each activity gets the same manager
    // depends on how that provider is bound.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(MainActivity instance,
      RemoteConfigManager remoteConfigManager) {
    // Assigns the field directly, so the field must stay non-private and writable from this
    // package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
