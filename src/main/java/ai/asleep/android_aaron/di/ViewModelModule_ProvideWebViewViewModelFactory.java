/*
 * Provides WebViewViewModel through ViewModelModule.INSTANCE.provideWebViewViewModel, feeding it
 * an ApiRepository and a UserPreferencesRepository fetched from providers on every get() call.
 * WebViewViewModel_Factory in the presentation.base package also yields this type, but it calls
 * the constructor, while this class goes through the module method and null-checks its result.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.base.WebViewViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideWebViewViewModelFactory implements Factory<WebViewViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideWebViewViewModelFactory(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public WebViewViewModel get() {
    // Fetches the dependencies anew on each call and reuses the static path, so the null check is
    // shared.
    return provideWebViewViewModel(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideWebViewViewModelFactory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    // Only wraps the given providers; nothing is resolved until get() is called.
    return new ViewModelModule_ProvideWebViewViewModelFactory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static WebViewViewModel provideWebViewViewModel(ApiRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideWebViewViewModel(apiRepository, userPreferencesRepository));
  }
}
