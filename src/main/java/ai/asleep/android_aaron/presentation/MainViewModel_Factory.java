/*
 * Creates MainViewModel by calling its constructor with an ApiRepository, a
 * UserPreferencesRepository and a SessionRepository, each obtained from a provider. Unlike the
 * ViewModelModule factories, no module method sits in between and no null check is applied, since
 * a constructor call cannot yield null. create wraps the providers, get resolves them, and
 * newInstance does the construction; newInstance can also be called directly when the dependencies
 * are already in hand.
 */
package ai.asleep.android_aaron.presentation;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public MainViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // All three providers are queried on every call, in the order of the constructor's parameters.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new MainViewModel_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider, sessionRepositoryProvider);
  }

  public static MainViewModel newInstance(ApiRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository, SessionRepository sessionRepository) {
    return new MainViewModel(apiRepository, userPreferencesRepository, sessionRepository);
  }
}
