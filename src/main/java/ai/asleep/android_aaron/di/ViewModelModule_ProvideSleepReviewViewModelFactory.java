/*
 * Supplies SleepReviewViewModel from ViewModelModule, the factory here with the most dependencies.
 * create stores four providers, and get() resolves them in field order. It passes the values to
 * the static provideSleepReviewViewModel, which calls the module and throws NullPointerException
 * if it returns null.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for SleepReviewViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideSleepReviewViewModelFactory implements Factory<SleepReviewViewModel> {
  // The four providers are requested in field order: API, session, remote config, then
  // preferences. In the other factories here the preferences repository comes earlier, so this
  // order must follow this module method's parameters, not the sibling factories.
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideSleepReviewViewModelFactory(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public SleepReviewViewModel get() {
    // Each call asks all four providers again, so an unscoped dependency is created anew for every
    // view model while a scoped one is shared.
    return provideSleepReviewViewModel(apiRepositoryProvider.get(), sessionRepositoryProvider.get(), remoteConfigManagerProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideSleepReviewViewModelFactory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideSleepReviewViewModelFactory(apiRepositoryProvider, sessionRepositoryProvider, remoteConfigManagerProvider, userPreferencesRepositoryProvider);
  }

  public static SleepReviewViewModel provideSleepReviewViewModel(ApiRepository apiRepository, SessionRepository sessionRepository, RemoteConfigManager remoteConfigManager, UserPreferencesRepository userPreferencesRepository) {
    // A null from the module surfaces here as NullPointerException, before the view model reaches
    // any caller.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSleepReviewViewModel(apiRepository, sessionRepository, remoteConfigManager, userPreferencesRepository));
  }
}
