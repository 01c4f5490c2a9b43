/*
 * Builds a TrackingViewModel for the dependency graph from three repositories, each held behind
 * its own provider: user preferences, the concrete SessionRepositoryImpl and ApiRepository. get()
 * resolves all three and hands them to the static provideTrackViewModel, which delegates to
 * ViewModelModule.INSTANCE and rejects a null result.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideTrackViewModelFactory implements Factory<TrackingViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  /**
   * Typed as SessionRepositoryImpl rather than an interface, so the graph has to bind that
   * concrete class.
   */
  private final Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public ViewModelModule_ProvideTrackViewModelFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public TrackingViewModel get() {
    // The three providers are read in parameter order on every call. Each parameter has a distinct
    // type, so reordering them would fail to compile rather than silently swap values.
    return provideTrackViewModel(userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideTrackViewModelFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new ViewModelModule_ProvideTrackViewModelFactory(userPreferencesRepositoryProvider, sessionRepositoryProvider, apiRepositoryProvider);
  }

  public static TrackingViewModel provideTrackViewModel(
      UserPreferencesRepository userPreferencesRepository, SessionRepositoryImpl sessionRepository,
      ApiRepository apiRepository) {
    // Throws if the module method returns null, so callers never receive a null TrackingViewModel.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideTrackViewModel(userPreferencesRepository, sessionRepository, apiRepository));
  }
}
