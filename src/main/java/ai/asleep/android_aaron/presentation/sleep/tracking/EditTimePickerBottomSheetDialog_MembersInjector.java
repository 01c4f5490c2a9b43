/*
 * Fills the remoteConfigManager field of an EditTimePickerBottomSheetDialog. injectMembers asks
 * the stored provider for a RemoteConfigManager and writes it through the static
 * injectRemoteConfigManager, which a caller can also use directly with a value it already holds.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTimePickerBottomSheetDialog_MembersInjector implements MembersInjector<EditTimePickerBottomSheetDialog> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public EditTimePickerBottomSheetDialog_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<EditTimePickerBottomSheetDialog> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new EditTimePickerBottomSheetDialog_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(EditTimePickerBottomSheetDialog instance) {
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(EditTimePickerBottomSheetDialog instance,
      RemoteConfigManager remoteConfigManager) {
    // The field is written directly, so it must stay visible to this package, and it is set only
    // when this method runs.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
