package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for PreconditionViewModel. Each get() asks every provider for a value and
 * builds a new view model. The module method's name does not name the type: provideStartViewModel
 * supplies PreconditionViewModel.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideStartViewModelFactory implements Factory<PreconditionViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideStartViewModelFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PreconditionViewModel get() {
    return provideStartViewModel(userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideStartViewModelFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideStartViewModelFactory(userPreferencesRepositoryProvider);
  }

  public static PreconditionViewModel provideStartViewModel(UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideStartViewModel(userPreferencesRepository));
  }
}
