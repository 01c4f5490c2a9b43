/*
 * Sets the remoteConfigManager field of an AgreementDialogFragment from a Dagger Provider.
 * injectMembers draws the manager and passes it to the static injectRemoteConfigManager, which a
 * caller can also use directly when it already holds a RemoteConfigManager instance.
 */
package ai.asleep.android_aaron.presentation.onboarding;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementDialogFragment_MembersInjector implements MembersInjector<AgreementDialogFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public AgreementDialogFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<AgreementDialogFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new AgreementDialogFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(AgreementDialogFragment instance) {
    // get() is called per injection, so sharing of the manager depends on the binding's scope.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(AgreementDialogFragment instance,
      RemoteConfigManager remoteConfigManager) {
    // Assigns the field directly, so it must stay non-private and visible within this package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
