/*
 * Injects a RemoteConfigManager into a RemoteFcmService. The provider held by the instance is
 * resolved inside injectMembers, and the static setter writes the result straight into the service
 * field.
 */
package ai.asleep.android_aaron.receiver;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteFcmService_MembersInjector implements MembersInjector<RemoteFcmService> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public RemoteFcmService_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<RemoteFcmService> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new RemoteFcmService_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(RemoteFcmService instance) {
    // The provider is queried on each call, so the shared or fresh instance depends on its
    // scoping.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Performs a plain field assignment with no null check. The field cannot be private.
   */
  public static void injectRemoteConfigManager(RemoteFcmService instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
