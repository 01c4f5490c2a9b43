/*
 * Builds EditSleepReminderViewModel instances for Dagger from a UserPreferencesRepository and a
 * RemoteConfigManager. The constructor and create only keep the two providers, so no dependency is
 * fetched until get runs. get then resolves both providers and passes the values to newInstance,
 * which calls the view model constructor with the arguments in that order.
 */
package ai.asleep.android_aaron.presentation.more;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EditSleepReminderViewModel_Factory implements Factory<EditSleepReminderViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public EditSleepReminderViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public EditSleepReminderViewModel get() {
    // Each call resolves both providers and returns a new view model, reading them in
    // constructor-argument order.
    return newInstance(userPreferencesRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  public static EditSleepReminderViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new EditSleepReminderViewModel_Factory(userPreferencesRepositoryProvider, remoteConfigManagerProvider);
  }

  // Static, so code that already holds concrete dependencies can build the view model without
  // wrapping them in providers.
  public static EditSleepReminderViewModel newInstance(
      UserPreferencesRepository userPreferencesRepository,
      RemoteConfigManager remoteConfigManager) {
    return new EditSleepReminderViewModel(userPreferencesRepository, remoteConfigManager);
  }
}
