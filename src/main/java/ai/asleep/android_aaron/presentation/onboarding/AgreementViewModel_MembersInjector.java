/*
 * Sets the remoteConfigManager field on an AgreementViewModel. injectMembers draws the manager
 * from its Provider and passes it to the static injectRemoteConfigManager, which
 * AgreementViewModel_Factory also calls directly right after it constructs the view model.
 */
package ai.asleep.android_aaron.presentation.onboarding;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementViewModel_MembersInjector implements MembersInjector<AgreementViewModel> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public AgreementViewModel_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<AgreementViewModel> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new AgreementViewModel_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(AgreementViewModel instance) {
    // Provider.get() runs per call; the binding's scope governs whether view models share one
    // manager.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(AgreementViewModel instance,
      RemoteConfigManager remoteConfigManager) {
    // Plain field assignment, so the field must remain non-private and reachable from this
    // package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
