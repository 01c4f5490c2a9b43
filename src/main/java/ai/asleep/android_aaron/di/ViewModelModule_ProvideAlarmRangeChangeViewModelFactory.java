/*
 * Supplies AlarmRangeChangeViewModel, whose only input is the UserPreferencesRepository. get()
 * reads that provider and forwards the value to ViewModelModule's
 * provideAlarmRangeChangeViewModel. The static method can be called directly with a repository
 * already in hand. A null from the module method raises an exception instead of being returned.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for AlarmRangeChangeViewModel. Each get() asks every provider for a value
 * and builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideAlarmRangeChangeViewModelFactory implements Factory<AlarmRangeChangeViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideAlarmRangeChangeViewModelFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public AlarmRangeChangeViewModel get() {
    // The provider is asked on every call, so whether the repository is fresh or shared is decided
    // by the provider, not by this class.
    return provideAlarmRangeChangeViewModel(userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideAlarmRangeChangeViewModelFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideAlarmRangeChangeViewModelFactory(userPreferencesRepositoryProvider);
  }

  public static AlarmRangeChangeViewModel provideAlarmRangeChangeViewModel(UserPreferencesRepository userPreferencesRepository) {
    // The same null check applies whether this is reached through get() or called directly.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideAlarmRangeChangeViewModel(userPreferencesRepository));
  }
}
