/*
 * Constructs WebViewViewModel directly from an ApiRepository and a UserPreferencesRepository, each
 * pulled from its provider whenever get() runs. newInstance holds the only construction step, so
 * get() and any caller with ready dependencies share one path.
 */
package ai.asleep.android_aaron.presentation.base;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public WebViewViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public WebViewViewModel get() {
    // Resolves both providers anew on each call; whether the repositories are shared across view
    // models depends on how those providers are bound.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static WebViewViewModel_Factory create(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new WebViewViewModel_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static WebViewViewModel newInstance(ApiRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    // No null check is needed, since a constructor result is never null.
    return new WebViewViewModel(apiRepository, userPreferencesRepository);
  }
}
