/*
 * Connects ViewModelModule's provideSleepImageInputViewModel to the dependency graph. create
 * stores three providers, and get() resolves the API repository, preferences repository and remote
 * config manager in that order. It passes them to the static method, which calls
 * ViewModelModule.INSTANCE and throws NullPointerException on a null result.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for SleepImageInputViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideSleepImageInputViewModelFactory implements Factory<SleepImageInputViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // Third provider; its position matches the third parameter of the module method, so adding a
  // dependency means changing the fields, constructor, create, get and the static method together.
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public ViewModelModule_ProvideSleepImageInputViewModelFactory(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public SleepImageInputViewModel get() {
    return provideSleepImageInputViewModel(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  public static ViewModelModule_ProvideSleepImageInputViewModelFactory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    // create only wraps the providers; none is called until get(), so nothing is resolved while
    // the graph is being wired.
    return new ViewModelModule_ProvideSleepImageInputViewModelFactory(apiRepositoryProvider, userPreferencesRepositoryProvider, remoteConfigManagerProvider);
  }

  public static SleepImageInputViewModel provideSleepImageInputViewModel(ApiRepository apiRepository, UserPreferencesRepository userPreferencesRepository, RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSleepImageInputViewModel(apiRepository, userPreferencesRepository, remoteConfigManager));
  }
}
