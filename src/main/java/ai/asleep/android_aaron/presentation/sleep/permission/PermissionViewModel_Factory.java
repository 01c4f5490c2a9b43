/*
 * Builds PermissionViewModel instances for Dagger from a RemoteConfigManager Provider. create
 * stores the Provider, and get fetches a value and passes it to newInstance, which runs the
 * constructor.
 */
package ai.asleep.android_aaron.presentation.sleep.permission;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionViewModel_Factory implements Factory<PermissionViewModel> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public PermissionViewModel_Factory(Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PermissionViewModel get() {
    // Makes a new view model on every call. Whether they share one RemoteConfigManager depends on
    // the Provider's scope.
    return newInstance(remoteConfigManagerProvider.get());
  }

  public static PermissionViewModel_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new PermissionViewModel_Factory(remoteConfigManagerProvider);
  }

  // Can be called directly when a RemoteConfigManager is already at hand.
  public static PermissionViewModel newInstance(RemoteConfigManager remoteConfigManager) {
    return new PermissionViewModel(remoteConfigManager);
  }
}
