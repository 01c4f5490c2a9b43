/*
 * Lets the dependency graph obtain MoreAgreementViewModel from ViewModelModule. The graph calls
 * create with two providers, and each get() resolves them and hands the values to the static
 * provideSettingViewModel. That method calls the module and rejects a null result, and it can also
 * be called directly with ready values, skipping the providers.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for MoreAgreementViewModel. Each get() asks every provider for a value and
 * builds a new view model. The module method's name does not name the type: provideSettingViewModel
 * supplies MoreAgreementViewModel.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideSettingViewModelFactory implements Factory<MoreAgreementViewModel> {
  // Resolved again on every get() and never cached here, so a scoped binding behind it yields a
  // shared repository while an unscoped one yields a fresh one for each view model.
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideSettingViewModelFactory(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public MoreAgreementViewModel get() {
    // Java evaluates arguments left to right, so the API repository is requested before the
    // preferences repository.
    return provideSettingViewModel(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideSettingViewModelFactory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideSettingViewModelFactory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static MoreAgreementViewModel provideSettingViewModel(ApiRepository apiRepository, UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSettingViewModel(apiRepository, userPreferencesRepository));
  }
}
