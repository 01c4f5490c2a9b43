/*
 * Sets the remoteConfigManager field on a SleepImageInputActivity that already exists.
 * injectMembers pulls a RemoteConfigManager from the stored provider on each call and delegates to
 * the static setter, which is also usable on its own when the caller already has the config
 * manager.
 */
package ai.asleep.android_aaron.presentation.report;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepImageInputActivity_MembersInjector implements MembersInjector<SleepImageInputActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public SleepImageInputActivity_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<SleepImageInputActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SleepImageInputActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SleepImageInputActivity instance) {
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(SleepImageInputActivity instance,
      RemoteConfigManager remoteConfigManager) {
    // The field is written directly, so it cannot be private in the activity. A repeat call
    // overwrites the previous value.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
