/*
 * Supplies ReportsRepositoryImpl objects to Dagger, pulling an ApiService from the stored provider
 * whenever get() is called and passing it to the constructor through newInstance.
 */
package ai.asleep.android_aaron.data.repository;

import ai.asleep.android_aaron.data.source.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsRepositoryImpl_Factory implements Factory<ReportsRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ReportsRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ReportsRepositoryImpl get() {
    // Builds a fresh repository on every call, since the factory keeps no instance.
    return newInstance(apiServiceProvider.get());
  }

  public static ReportsRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ReportsRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ReportsRepositoryImpl newInstance(ApiService apiService) {
    return new ReportsRepositoryImpl(apiService);
  }
}
