/*
 * Supplies UploadApiService instances for dependency injection. A factory made by create or by the
 * constructor keeps a provider of OkHttpClient.Builder. Each call to get pulls a builder from that
 * provider and passes it to the static provideUploadApiService, which delegates to Module.INSTANCE
 * and rejects a null result.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.source.api.UploadApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideUploadApiServiceFactory implements Factory<UploadApiService> {
  // Kept as a provider, so a builder is only obtained when get runs.
  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  public Module_ProvideUploadApiServiceFactory(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  @Override
  public UploadApiService get() {
    // Nothing is cached here: every get asks the provider again and calls the module again.
    return provideUploadApiService(httpClientBuilderProvider.get());
  }

  public static Module_ProvideUploadApiServiceFactory create(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    // Same as calling the constructor.
    return new Module_ProvideUploadApiServiceFactory(httpClientBuilderProvider);
  }

  // Being static, it can be called without a factory. If the module returns null,
  // checkNotNullFromProvides throws NullPointerException instead of letting null be injected.
  public static UploadApiService provideUploadApiService(OkHttpClient.Builder httpClientBuilder) {
    // A builder is fetched on every call and handed to the module, which adds the upload client's
    // interceptor and timeouts to it.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideUploadApiService(httpClientBuilder));
  }
}
