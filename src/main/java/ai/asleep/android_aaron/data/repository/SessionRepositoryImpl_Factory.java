/*
 * Creates SessionRepositoryImpl objects for Dagger from an ApiService provider and a
 * UserPreferencesRepository provider. The providers are stored at construction and resolved only
 * inside get(), which passes the two values, service first, to newInstance. create and newInstance
 * are the static ways to build the factory or the repository directly.
 */
package ai.asleep.android_aaron.data.repository;

import ai.asleep.android_aaron.data.source.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepositoryImpl_Factory implements Factory<SessionRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public SessionRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public SessionRepositoryImpl get() {
    // Both providers are asked on every call, and a new repository is built each time.
    return newInstance(apiServiceProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static SessionRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new SessionRepositoryImpl_Factory(apiServiceProvider, userPreferencesRepositoryProvider);
  }

  public static SessionRepositoryImpl newInstance(ApiService apiService,
      UserPreferencesRepository userPreferencesRepository) {
    return new SessionRepositoryImpl(apiService, userPreferencesRepository);
  }
}
