/*
 * Builds UserPreferencesRepository objects for Dagger from two providers: the Preferences
 * DataStore and the RemoteConfigManager. The providers are held unchanged and resolved only in
 * get(), which passes the DataStore first and the config manager second to newInstance. The static
 * create sets up a factory from providers, while newInstance constructs the repository from values
 * the caller already has.
 */
package ai.asleep.android_aaron.data.repository;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferencesRepository_Factory implements Factory<UserPreferencesRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public UserPreferencesRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public UserPreferencesRepository get() {
    // A new repository is built on each call, and nothing is cached in the factory.
    return newInstance(dataStoreProvider.get(), remoteConfigManagerProvider.get());
  }

  public static UserPreferencesRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new UserPreferencesRepository_Factory(dataStoreProvider, remoteConfigManagerProvider);
  }

  public static UserPreferencesRepository newInstance(DataStore<Preferences> dataStore,
      RemoteConfigManager remoteConfigManager) {
    return new UserPreferencesRepository(dataStore, remoteConfigManager);
  }
}
