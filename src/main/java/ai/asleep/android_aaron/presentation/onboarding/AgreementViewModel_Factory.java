/*
 * Creates AgreementViewModel instances for Dagger in two stages: constructor injection with an
 * ApiRepository and a UserPreferencesRepository, then field injection of a RemoteConfigManager
 * through AgreementViewModel_MembersInjector. The factory keeps one provider per dependency and
 * draws from each on every get() call. newInstance performs only the first stage, so a caller
 * using it directly must set remoteConfigManager itself.
 */
package ai.asleep.android_aaron.presentation.onboarding;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementViewModel_Factory implements Factory<AgreementViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public AgreementViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public AgreementViewModel get() {
    // Constructor arguments come first, because the field can only be set once the object exists.
    AgreementViewModel instance = newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
    // Without this step the returned model would carry no RemoteConfigManager in its
    // remoteConfigManager field.
    AgreementViewModel_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    return instance;
  }

  public static AgreementViewModel_Factory create(Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new AgreementViewModel_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Constructor-only path; the RemoteConfigManager is not supplied here.
   */
  public static AgreementViewModel newInstance(ApiRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new AgreementViewModel(apiRepository, userPreferencesRepository);
  }
}
