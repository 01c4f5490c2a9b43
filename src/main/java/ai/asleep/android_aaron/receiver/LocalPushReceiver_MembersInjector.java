/*
 * Gives a LocalPushReceiver its RemoteConfigManager. injectMembers calls get() on the stored
 * provider and routes the value through the static setter, which assigns the field.
 */
package ai.asleep.android_aaron.receiver;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalPushReceiver_MembersInjector implements MembersInjector<LocalPushReceiver> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public LocalPushReceiver_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<LocalPushReceiver> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new LocalPushReceiver_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(LocalPushReceiver instance) {
    // Each call asks the provider again, so which instance arrives depends on the provider's
    // scoping.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Static so the field can be set without creating an injector. The field must be visible to this
   * class, so it cannot be private.
   */
  public static void injectRemoteConfigManager(LocalPushReceiver instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
