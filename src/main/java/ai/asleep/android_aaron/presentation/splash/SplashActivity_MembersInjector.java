/*
 * Fills the remoteConfigManager field of a SplashActivity that already exists. injectMembers asks
 * the stored provider for one RemoteConfigManager and passes it to the static setter, which writes
 * the field directly.
 */
package ai.asleep.android_aaron.presentation.splash;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public SplashActivity_MembersInjector(Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SplashActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // get() runs again on every injection, so whether activities share one RemoteConfigManager
    // depends on how the provider is scoped.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * The setter is static so it can be called without an injector object. The field it writes must
   * not be private, because another class assigns it.
   */
  public static void injectRemoteConfigManager(SplashActivity instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
