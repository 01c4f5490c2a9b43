/*
 * Creates SleepImageInputViewModel instances from three providers: an API repository, a user
 * preferences repository and a remote config manager. create stores them in a new factory, get
 * resolves all three on each call, and newInstance passes the values to the constructor.
 */
package ai.asleep.android_aaron.presentation.report;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepImageInputViewModel_Factory implements Factory<SleepImageInputViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public SleepImageInputViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public SleepImageInputViewModel get() {
    // The resolution order follows the constructor. This is not the order of the imports, which
    // list the config manager first. A fresh view model comes back on every call.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  public static SleepImageInputViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new SleepImageInputViewModel_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Use this when the three dependencies are already at hand. A mismatch in argument order would
   * not compile, because the three parameter types all differ.
   */
  public static SleepImageInputViewModel newInstance(ApiRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository,
      RemoteConfigManager remoteConfigManager) {
    return new SleepImageInputViewModel(apiRepository, userPreferencesRepository, remoteConfigManager);
  }
}
