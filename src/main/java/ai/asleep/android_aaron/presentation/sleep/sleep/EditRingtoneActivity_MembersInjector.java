/*
 * Sets the remoteConfigManager field on an EditRingtoneActivity. The constructor keeps a Provider.
 * injectMembers asks that Provider for a RemoteConfigManager and hands it to the static
 * injectRemoteConfigManager, which assigns the field directly.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

// ✅ Hilt와 연동하기 위한 MembersInjector
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EditRingtoneActivity_MembersInjector implements MembersInjector<EditRingtoneActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public EditRingtoneActivity_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<EditRingtoneActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new EditRingtoneActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(EditRingtoneActivity instance) {
    // Runs once per injected activity, and the value comes from whatever binding backs the
    // Provider.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(EditRingtoneActivity instance,
      RemoteConfigManager remoteConfigManager) {
    // Direct assignment requires the activity's field to be visible within this package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
