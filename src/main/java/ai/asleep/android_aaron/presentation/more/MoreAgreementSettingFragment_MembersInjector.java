/*
 * Injects a RemoteConfigManager into MoreAgreementSettingFragment by writing its
 * remoteConfigManager field directly. injectMembers fetches a value from the stored provider and
 * delegates to the static injectRemoteConfigManager. Other code can also call that static method
 * with a value it already holds.
 */
package ai.asleep.android_aaron.presentation.more;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MoreAgreementSettingFragment_MembersInjector implements MembersInjector<MoreAgreementSettingFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public MoreAgreementSettingFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<MoreAgreementSettingFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MoreAgreementSettingFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(MoreAgreementSettingFragment instance) {
    // The provider is resolved at every injection, not once when this injector is built.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(MoreAgreementSettingFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
