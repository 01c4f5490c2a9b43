/*
 * Supplies MainViewModel from the API repository, the user preferences repository and the session
 * repository. get() asks the three providers in that order and forwards the values to
 * ViewModelModule's provideMainViewModel. The result must be non-null, or checkNotNullFromProvides
 * throws. create() wires the providers for a graph; the static method takes ready instances.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for MainViewModel. Each get() asks every provider for a value and builds a
 * new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // This is typed as the concrete SessionRepositoryImpl, so the graph has to supply that class
  // itself; a provider of the SessionRepository interface does not fit here.
  private final Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  public ViewModelModule_ProvideMainViewModelFactory(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // One get() makes three provider calls and one module call; whether the repositories are
    // shared across view models is decided by the providers.
    return provideMainViewModel(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideMainViewModelFactory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider) {
    return new ViewModelModule_ProvideMainViewModelFactory(apiRepositoryProvider, userPreferencesRepositoryProvider, sessionRepositoryProvider);
  }

  public static MainViewModel provideMainViewModel(ApiRepository apiRepository, UserPreferencesRepository userPreferencesRepository, SessionRepositoryImpl sessionRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideMainViewModel(apiRepository, userPreferencesRepository, sessionRepository));
  }
}
