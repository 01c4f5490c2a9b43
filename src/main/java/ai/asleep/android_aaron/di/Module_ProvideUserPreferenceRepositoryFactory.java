/*
 * Builds the UserPreferencesRepository from a preferences DataStore and a RemoteConfigManager.
 * get() reads both providers and passes the values to the module's
 * provideUserPreferenceRepository. Callers that already hold both values can call the static
 * method directly. A null from the module method becomes an exception in checkNotNullFromProvides
 * rather than being returned.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideUserPreferenceRepositoryFactory implements Factory<UserPreferencesRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public Module_ProvideUserPreferenceRepositoryFactory(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public UserPreferencesRepository get() {
    // Java evaluates arguments left to right, so the data store is requested before the config
    // manager; if the first provider throws, the second is never called.
    return provideUserPreferenceRepository(dataStoreProvider.get(), remoteConfigManagerProvider.get());
  }

  public static Module_ProvideUserPreferenceRepositoryFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new Module_ProvideUserPreferenceRepositoryFactory(dataStoreProvider, remoteConfigManagerProvider);
  }

  public static UserPreferencesRepository provideUserPreferenceRepository(DataStore<Preferences> dataStore, RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideUserPreferenceRepository(dataStore, remoteConfigManager));
  }
}
