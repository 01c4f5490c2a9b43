/*
 * Sets the RemoteConfigManager field of a SleepNoteDetailActivity, as a Dagger MembersInjector.
 * create wraps a Provider, and injectMembers takes one value from it and hands that value to the
 * static setter.
 */
package ai.asleep.android_aaron.presentation.sleep.note;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SleepNoteDetailActivity_MembersInjector implements MembersInjector<SleepNoteDetailActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public SleepNoteDetailActivity_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<SleepNoteDetailActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SleepNoteDetailActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SleepNoteDetailActivity instance) {
    // get is called again on every injection, so whether activities share one RemoteConfigManager
    // depends on the Provider's scope.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(SleepNoteDetailActivity instance,
      RemoteConfigManager remoteConfigManager) {
    // Assigns the field directly, so the field must be visible from this package and cannot be
    // private.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
