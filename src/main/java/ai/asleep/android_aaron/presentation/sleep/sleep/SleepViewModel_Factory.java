/*
 * Builds SleepViewModel instances from a UserPreferencesRepository Provider and a
 * RemoteConfigManager Provider. get resolves both Providers on each call and hands the results to
 * newInstance, which calls the constructor with the repository first and the manager second. Every
 * get returns a new view model.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SleepViewModel_Factory implements Factory<SleepViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // Supplies the RemoteConfigManager that becomes the view model's second constructor argument.
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public SleepViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public SleepViewModel get() {
    // Both Providers are queried before construction. If either one throws, no view model is
    // created.
    return newInstance(userPreferencesRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  public static SleepViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SleepViewModel_Factory(userPreferencesRepositoryProvider, remoteConfigManagerProvider);
  }

  public static SleepViewModel newInstance(UserPreferencesRepository userPreferencesRepository,
      RemoteConfigManager remoteConfigManager) {
    // Keep this argument order in step with the SleepViewModel constructor.
    return new SleepViewModel(userPreferencesRepository, remoteConfigManager);
  }
}
