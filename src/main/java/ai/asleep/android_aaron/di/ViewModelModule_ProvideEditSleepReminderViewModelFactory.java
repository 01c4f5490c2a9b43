/*
 * Supplies EditSleepReminderViewModel from the UserPreferencesRepository and a
 * RemoteConfigManager. get() asks the preferences provider, then the config provider, and hands
 * both to ViewModelModule's provideEditSleepReminderViewModel. A null result becomes an exception
 * via checkNotNullFromProvides. create() wires providers for a graph, while the static method
 * takes instances that already exist.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for EditSleepReminderViewModel. Each get() asks every provider for a value
 * and builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideEditSleepReminderViewModelFactory implements Factory<EditSleepReminderViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public ViewModelModule_ProvideEditSleepReminderViewModelFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public EditSleepReminderViewModel get() {
    // The preferences repository comes first and the config manager second, by Java's
    // left-to-right argument order; if the first provider throws, the second is never asked.
    return provideEditSleepReminderViewModel(userPreferencesRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  public static ViewModelModule_ProvideEditSleepReminderViewModelFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new ViewModelModule_ProvideEditSleepReminderViewModelFactory(userPreferencesRepositoryProvider, remoteConfigManagerProvider);
  }

  // This can be used without providers: pass the two instances directly and the same null check
  // still applies.
  public static EditSleepReminderViewModel provideEditSleepReminderViewModel(UserPreferencesRepository userPreferencesRepository, RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideEditSleepReminderViewModel(userPreferencesRepository, remoteConfigManager));
  }
}
