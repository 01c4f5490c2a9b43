/*
 * Supplies the SleepViewModel from the UserPreferencesRepository and a RemoteConfigManager. get()
 * asks the preferences provider first and the config provider second, then hands both to
 * ViewModelModule's provideAlarmSettingViewModel. A null result is turned into an exception.
 * create() is how a graph wires the two providers; the static method serves callers that already
 * hold both dependencies.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for SleepViewModel. Each get() asks every provider for a value and builds a
 * new view model. The module method's name does not name the type: provideAlarmSettingViewModel
 * supplies SleepViewModel.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideAlarmSettingViewModelFactory implements Factory<SleepViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public ViewModelModule_ProvideAlarmSettingViewModelFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public SleepViewModel get() {
    // Only these two providers are consulted; this factory gives SleepViewModel no Application or
    // API repository.
    return provideAlarmSettingViewModel(userPreferencesRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  public static ViewModelModule_ProvideAlarmSettingViewModelFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new ViewModelModule_ProvideAlarmSettingViewModelFactory(userPreferencesRepositoryProvider, remoteConfigManagerProvider);
  }

  // To find where SleepViewModel is built in the module, search for provideAlarmSettingViewModel
  // rather than for the type name.
  public static SleepViewModel provideAlarmSettingViewModel(UserPreferencesRepository userPreferencesRepository, RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideAlarmSettingViewModel(userPreferencesRepository, remoteConfigManager));
  }
}
