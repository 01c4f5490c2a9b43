/*
 * Builds TimePickerViewModel instances for Dagger. get() queries both captured providers on every
 * call and hands the results to newInstance, which passes UserPreferencesRepository first and
 * ApiRepository second to the view model's constructor. create() wraps the given providers in a
 * new factory.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimePickerViewModel_Factory implements Factory<TimePickerViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public TimePickerViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public TimePickerViewModel get() {
    // A new view model is constructed on each call, because no instance is cached in this factory.
    return newInstance(userPreferencesRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static TimePickerViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new TimePickerViewModel_Factory(userPreferencesRepositoryProvider, apiRepositoryProvider);
  }

  public static TimePickerViewModel newInstance(
      UserPreferencesRepository userPreferencesRepository, ApiRepository apiRepository) {
    return new TimePickerViewModel(userPreferencesRepository, apiRepository);
  }
}
