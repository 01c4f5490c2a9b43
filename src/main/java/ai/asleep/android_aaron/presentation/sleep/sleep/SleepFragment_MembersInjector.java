/*
 * Injects the remoteConfigManager field into a SleepFragment. The Provider is stored at
 * construction. injectMembers takes one RemoteConfigManager from it and passes that value to
 * injectRemoteConfigManager, which sets the field.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

// MembersInjector 구현 클래스
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SleepFragment_MembersInjector implements MembersInjector<SleepFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public SleepFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<SleepFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SleepFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SleepFragment instance) {
    // A Provider lookup happens on every call, so the scope of the binding decides whether
    // fragments share a manager.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(SleepFragment instance,
      RemoteConfigManager remoteConfigManager) {
    // Direct field write, so the fragment's field cannot be private.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
