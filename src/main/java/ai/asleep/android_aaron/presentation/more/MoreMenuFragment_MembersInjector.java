/*
 * Supplies MoreMenuFragment with a RemoteConfigManager by assigning its remoteConfigManager field.
 * injectMembers takes one value from the provider passed to create or the constructor. It hands
 * that value to the static injectRemoteConfigManager, which performs the field write.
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
public final class MoreMenuFragment_MembersInjector implements MembersInjector<MoreMenuFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public MoreMenuFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<MoreMenuFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MoreMenuFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(MoreMenuFragment instance) {
    // Reads the provider each time a fragment is injected, so a recreated fragment gets whatever
    // the binding yields at that moment.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(MoreMenuFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
