/*
 * Dagger factory that yields an ApiService by taking an OkHttpClient.Builder from its provider and
 * passing it to the shared Module's provideApiService. Nothing is cached here; every get call
 * fetches a builder and calls the module anew.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.source.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  @SuppressWarnings("unchecked")
  @Override
  public ApiService get() {
    return provideApiService(httpClientBuilderProvider.get());
  }

  public Module_ProvideApiServiceFactory(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  public static Module_ProvideApiServiceFactory create(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    return new Module_ProvideApiServiceFactory(httpClientBuilderProvider);
  }

  public static ApiService provideApiService(OkHttpClient.Builder httpClientBuilder) {
    // Fails with a NullPointerException if the module returns null instead of an ApiService.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideApiService(httpClientBuilder));
  }
}
