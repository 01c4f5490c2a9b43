/*
 * Sets the remoteConfigManager field on an AlarmRangeChangBottomSheetDialogFragment after it has
 * been constructed. The constructor stores a Provider. Each injectMembers call asks that Provider
 * for a RemoteConfigManager and passes it to the static injectRemoteConfigManager, which writes
 * the field. The static method can also assign a value without any Provider.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlarmRangeChangBottomSheetDialogFragment_MembersInjector implements MembersInjector<AlarmRangeChangBottomSheetDialogFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public AlarmRangeChangBottomSheetDialogFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<AlarmRangeChangBottomSheetDialogFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new AlarmRangeChangBottomSheetDialogFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(AlarmRangeChangBottomSheetDialogFragment instance) {
    // Provider.get() runs on every injection, so whether fragments share one manager depends on
    // the binding behind the Provider.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(
      AlarmRangeChangBottomSheetDialogFragment instance, RemoteConfigManager remoteConfigManager) {
    // Assigns the field from another class, so the fragment's field must be visible within this
    // package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
