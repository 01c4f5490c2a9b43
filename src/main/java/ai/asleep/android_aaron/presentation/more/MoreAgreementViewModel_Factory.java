/*
 * Creates MoreAgreementViewModel instances for Dagger from an ApiRepository and a
 * UserPreferencesRepository. The constructor and create only keep the two providers. get resolves
 * them on each call and forwards the values to newInstance, which invokes the view model
 * constructor with the repositories in that order.
 */
package ai.asleep.android_aaron.presentation.more;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MoreAgreementViewModel_Factory implements Factory<MoreAgreementViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public MoreAgreementViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public MoreAgreementViewModel get() {
    // Returns a new view model per call; any sharing of the repositories depends on the scopes of
    // the two providers' bindings.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static MoreAgreementViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new MoreAgreementViewModel_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static MoreAgreementViewModel newInstance(ApiRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new MoreAgreementViewModel(apiRepository, userPreferencesRepository);
  }
}
