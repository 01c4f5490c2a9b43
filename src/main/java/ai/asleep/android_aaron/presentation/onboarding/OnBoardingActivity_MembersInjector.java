/*
 * Fills the remoteConfigManager field of an OnBoardingActivity from a Dagger Provider.
 * injectMembers fetches the manager and hands it to the static injectRemoteConfigManager, which
 * callers can also use directly when they already hold a RemoteConfigManager instance.
 */
package ai.asleep.android_aaron.presentation.onboarding;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public OnBoardingActivity_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new OnBoardingActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // A fresh get() on each injection; the binding's scope decides whether activities receive the
    // same manager.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(OnBoardingActivity instance,
      RemoteConfigManager remoteConfigManager) {
    // Writes the field directly, so it must stay non-private and visible within this package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
