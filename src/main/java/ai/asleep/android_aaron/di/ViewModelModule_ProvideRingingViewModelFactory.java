/*
 * Supplies RingingViewModel from the session repository, the user preferences repository and the
 * API repository. get() asks the providers in that order, session first, and passes the values to
 * ViewModelModule's provideRingingViewModel. A null result becomes an exception via
 * checkNotNullFromProvides. create() wires providers; the static method takes ready instances.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.ringing.RingingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for RingingViewModel. Each get() asks every provider for a value and builds
 * a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideRingingViewModelFactory implements Factory<RingingViewModel> {
  // This is the concrete SessionRepositoryImpl, so the graph must supply that class itself and not
  // only the SessionRepository interface.
  private final Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public ViewModelModule_ProvideRingingViewModelFactory(
      Provider<SessionRepositoryImpl> sessionRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public RingingViewModel get() {
    // Unlike in the MainViewModel factory, the session repository comes first here. The order only
    // decides which provider runs first, and it must match the module method's parameters.
    return provideRingingViewModel(sessionRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideRingingViewModelFactory create(
      Provider<SessionRepositoryImpl> sessionRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new ViewModelModule_ProvideRingingViewModelFactory(sessionRepositoryProvider, userPreferencesRepositoryProvider, apiRepositoryProvider);
  }

  public static RingingViewModel provideRingingViewModel(SessionRepositoryImpl sessionRepository, UserPreferencesRepository userPreferencesRepository, ApiRepository apiRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideRingingViewModel(sessionRepository, userPreferencesRepository, apiRepository));
  }
}
