/*
 * Builds SleepReviewViewModel instances for Dagger. The four providers captured at construction
 * are each queried on every get() call, and their results are passed in a fixed order to the view
 * model's constructor through newInstance. create() is the static way to obtain a factory.
 * newInstance lets a caller that already holds the four dependencies build the view model
 * directly, without providers.
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepReviewViewModel_Factory implements Factory<SleepReviewViewModel> {
  /**
   * Queried once per get() call; whether the ApiRepository it returns is shared or new depends on
   * how this provider was bound.
   */
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public SleepReviewViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider,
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
    // The argument order must match newInstance's parameters: ApiRepository, SessionRepository,
    // RemoteConfigManager, then UserPreferencesRepository.
    return newInstance(apiRepositoryProvider.get(), sessionRepositoryProvider.get(), remoteConfigManagerProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static SleepReviewViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new SleepReviewViewModel_Factory(apiRepositoryProvider, sessionRepositoryProvider, remoteConfigManagerProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Nothing is cached here, so each call constructs a fresh view model from the given arguments.
   */
  public static SleepReviewViewModel newInstance(ApiRepository apiRepository,
      SessionRepository sessionRepository, RemoteConfigManager remoteConfigManager,
      UserPreferencesRepository userPreferencesRepository) {
    return new SleepReviewViewModel(apiRepository, sessionRepository, remoteConfigManager, userPreferencesRepository);
  }
}
