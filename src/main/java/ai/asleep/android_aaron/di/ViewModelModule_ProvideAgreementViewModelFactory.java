/*
 * Supplies AgreementViewModel from an ApiRepository and a UserPreferencesRepository. get() pulls
 * the API repository first, then the preferences repository, and passes both to ViewModelModule's
 * provideAgreementViewModel. checkNotNullFromProvides throws if that method returns null. The
 * static provideAgreementViewModel builds the view model from existing instances without any
 * provider.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.onboarding.AgreementViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for AgreementViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideAgreementViewModelFactory implements Factory<AgreementViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideAgreementViewModelFactory(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public AgreementViewModel get() {
    // This class does no caching: whether two view models share the same repositories depends on
    // the providers' own scope.
    return provideAgreementViewModel(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideAgreementViewModelFactory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideAgreementViewModelFactory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static AgreementViewModel provideAgreementViewModel(ApiRepository apiRepository, UserPreferencesRepository userPreferencesRepository) {
    // The null check turns a missing result into an exception at creation time, rather than
    // letting a null view model surface later.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideAgreementViewModel(apiRepository, userPreferencesRepository));
  }
}
