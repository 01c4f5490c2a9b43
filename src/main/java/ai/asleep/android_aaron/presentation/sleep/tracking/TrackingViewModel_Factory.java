/*
 * Builds TrackingViewModel instances for Dagger. The three providers captured at construction are
 * each queried on every get() call, and their results go, in a fixed order, through newInstance to
 * the view model's constructor. create() wraps the given providers in a new factory. newInstance
 * also lets a caller that already holds the dependencies construct the view model without
 * providers.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingViewModel_Factory implements Factory<TrackingViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public TrackingViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public TrackingViewModel get() {
    // The argument order must match newInstance's parameters: UserPreferencesRepository,
    // SessionRepository, then ApiRepository. This differs from SleepReviewViewModel_Factory's
    // order, so copying a call between the two would mismatch types.
    return newInstance(userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static TrackingViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new TrackingViewModel_Factory(userPreferencesRepositoryProvider, sessionRepositoryProvider, apiRepositoryProvider);
  }

  public static TrackingViewModel newInstance(UserPreferencesRepository userPreferencesRepository,
      SessionRepository sessionRepository, ApiRepository apiRepository) {
    // Nothing is cached, so each call yields a fresh view model.
    return new TrackingViewModel(userPreferencesRepository, sessionRepository, apiRepository);
  }
}
