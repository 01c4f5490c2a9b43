/*
 * Builds RingingViewModel instances for the dependency graph. The factory keeps one provider for
 * each of the user-preferences, session and API repositories. get() pulls one value from each
 * provider and passes them to newInstance, which calls the view model's constructor. create() is a
 * static shortcut to this class's constructor. newInstance can also be used on its own when the
 * three repositories are already at hand.
 */
package ai.asleep.android_aaron.presentation.ringing;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RingingViewModel_Factory implements Factory<RingingViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public RingingViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public RingingViewModel get() {
    // Each call resolves all three providers again and builds a new view model, fetching the
    // arguments in constructor order.
    return newInstance(userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static RingingViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new RingingViewModel_Factory(userPreferencesRepositoryProvider, sessionRepositoryProvider, apiRepositoryProvider);
  }

  // The argument order matches the view model's constructor: preferences, then session, then API;
  // reordering either side breaks the call.
  public static RingingViewModel newInstance(UserPreferencesRepository userPreferencesRepository,
      SessionRepository sessionRepository, ApiRepository apiRepository) {
    return new RingingViewModel(userPreferencesRepository, sessionRepository, apiRepository);
  }
}
