/*
 * Supplies ApiRepositoryImpl objects to Dagger. The factory holds a provider of ApiService, and
 * each get() asks it for a service and passes that to the constructor through newInstance.
 */
package ai.asleep.android_aaron.data.repository;

import ai.asleep.android_aaron.data.source.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepositoryImpl_Factory implements Factory<ApiRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ApiRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiRepositoryImpl get() {
    // Nothing is kept in the factory, so every call builds a new ApiRepositoryImpl.
    return newInstance(apiServiceProvider.get());
  }

  public static ApiRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ApiRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ApiRepositoryImpl newInstance(ApiService apiService) {
    return new ApiRepositoryImpl(apiService);
  }
}
