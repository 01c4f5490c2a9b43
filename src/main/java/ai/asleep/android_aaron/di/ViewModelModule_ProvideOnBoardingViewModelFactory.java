/*
 * Supplies OnBoardingViewModel from the ApiRepository alone. get() takes the repository from its
 * provider and passes it to ViewModelModule's provideOnBoardingViewModel. A null result raises an
 * exception rather than being returned. The static method accepts a repository directly.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for OnBoardingViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideOnBoardingViewModelFactory implements Factory<OnBoardingViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public ViewModelModule_ProvideOnBoardingViewModelFactory(
      Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    // The provider is consulted anew on each call; any sharing of the repository comes from the
    // provider's scope.
    return provideOnBoardingViewModel(apiRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideOnBoardingViewModelFactory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new ViewModelModule_ProvideOnBoardingViewModelFactory(apiRepositoryProvider);
  }

  public static OnBoardingViewModel provideOnBoardingViewModel(ApiRepository apiRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideOnBoardingViewModel(apiRepository));
  }
}
