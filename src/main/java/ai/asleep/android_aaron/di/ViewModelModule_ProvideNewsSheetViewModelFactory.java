/*
 * Supplies NewsSheetViewModel, whose only input is the UserPreferencesRepository. get() reads that
 * provider and passes the value to ViewModelModule's provideNewsSheetViewModel. A null result is
 * turned into an exception by checkNotNullFromProvides. The static method lets a caller skip the
 * provider and pass a repository directly.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.news.NewsSheetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for NewsSheetViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideNewsSheetViewModelFactory implements Factory<NewsSheetViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideNewsSheetViewModelFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public NewsSheetViewModel get() {
    // The provider is asked on every call, so this factory itself never reuses a repository
    // between view models.
    return provideNewsSheetViewModel(userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideNewsSheetViewModelFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideNewsSheetViewModelFactory(userPreferencesRepositoryProvider);
  }

  public static NewsSheetViewModel provideNewsSheetViewModel(UserPreferencesRepository userPreferencesRepository) {
    // Failing here with an exception keeps a null view model from reaching the screen that
    // requested it.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideNewsSheetViewModel(userPreferencesRepository));
  }
}
