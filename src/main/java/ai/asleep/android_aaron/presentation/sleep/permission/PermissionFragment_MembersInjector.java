/*
 * Sets the RemoteConfigManager field of a PermissionFragment, as a Dagger MembersInjector. create
 * wraps a Provider, and injectMembers takes one value from it and passes that value to the static
 * setter.
 */
package ai.asleep.android_aaron.presentation.sleep.permission;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionFragment_MembersInjector implements MembersInjector<PermissionFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public PermissionFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<PermissionFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new PermissionFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(PermissionFragment instance) {
    // get runs on every injection, so whether fragments share one RemoteConfigManager depends on
    // the Provider's scope.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(PermissionFragment instance,
      RemoteConfigManager remoteConfigManager) {
    // Assigns the field directly, so the field must be visible from this package and cannot be
    // private.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
