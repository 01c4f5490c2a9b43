/*
 * Supplies an EditSleepReminderBottomSheetDialog with a RemoteConfigManager by assigning its
 * remoteConfigManager field directly. Dagger builds the injector through create or the
 * constructor, which only store the provider. A later injectMembers call on a dialog then pulls a
 * value from that provider and hands it to the static injectRemoteConfigManager, which performs
 * the field write.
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
public final class EditSleepReminderBottomSheetDialog_MembersInjector implements MembersInjector<EditSleepReminderBottomSheetDialog> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public EditSleepReminderBottomSheetDialog_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<EditSleepReminderBottomSheetDialog> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new EditSleepReminderBottomSheetDialog_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(EditSleepReminderBottomSheetDialog instance) {
    // The provider is resolved on every injection, so the scope of its binding decides whether
    // dialogs share one manager.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(EditSleepReminderBottomSheetDialog instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
