/*
 * Supplies OnBoardingViewModel instances to Dagger. get() takes an ApiRepository from its provider
 * and passes it to newInstance, which calls the constructor. No field injection follows, unlike
 * AgreementViewModel_Factory, so the constructor argument is the model's only injected dependency.
 */
package ai.asleep.android_aaron.presentation.onboarding;

import ai.asleep.android_aaron.data.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public OnBoardingViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    // Each call yields a new view model around whatever repository the provider returns.
    return newInstance(apiRepositoryProvider.get());
  }

  public static OnBoardingViewModel_Factory create(Provider<ApiRepository> apiRepositoryProvider) {
    return new OnBoardingViewModel_Factory(apiRepositoryProvider);
  }

  public static OnBoardingViewModel newInstance(ApiRepository apiRepository) {
    return new OnBoardingViewModel(apiRepository);
  }
}
