/*
 * Fills the remoteConfigManager field of an existing ReportFragment. injectMembers takes one
 * RemoteConfigManager from the held provider and passes it to the static setter, which callers can
 * also use directly when they already hold a config manager.
 */
package ai.asleep.android_aaron.presentation.report;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public ReportFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<ReportFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new ReportFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(ReportFragment instance,
      RemoteConfigManager remoteConfigManager) {
    // This assigns the field directly, so the field must be visible from this package. Calling it
    // again replaces the earlier value.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
