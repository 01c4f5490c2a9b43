/*
 * Builds AlarmRangeChangeViewModel instances for the dependency graph. create wraps a
 * UserPreferencesRepository Provider. get pulls a repository from that Provider and hands it to
 * newInstance, which calls the constructor. Nothing is cached, so every get call returns a new
 * view model.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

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
public final class AlarmRangeChangeViewModel_Factory implements Factory<AlarmRangeChangeViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public AlarmRangeChangeViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public AlarmRangeChangeViewModel get() {
    // The repository is looked up when get is called, not when the factory is created.
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static AlarmRangeChangeViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new AlarmRangeChangeViewModel_Factory(userPreferencesRepositoryProvider);
  }

  public static AlarmRangeChangeViewModel newInstance(
      UserPreferencesRepository userPreferencesRepository) {
    // Lets callers that already hold a repository build the view model without going through a
    // Provider.
    return new AlarmRangeChangeViewModel(userPreferencesRepository);
  }
}
