/*
 * Dagger factory that yields an OkHttpClient.Builder built by the shared Module from a
 * TokenAuthenticator and a HeaderInterceptor. Each get call fetches both from their providers, the
 * authenticator first, and passes them to provideOkHttpClientBuilder; no builder is kept here, so
 * each call gets whatever the module returns at that moment.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.source.api.HeaderInterceptor;
import ai.asleep.android_aaron.data.source.api.TokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  @SuppressWarnings("unchecked")
  @Override
  public OkHttpClient.Builder get() {
    // Java evaluates arguments left to right, so the authenticator provider runs before the
    // interceptor provider.
    return provideOkHttpClientBuilder(tokenAuthenticatorProvider.get(), headerInterceptorProvider.get());
  }

  public Module_ProvideOkHttpClientBuilderFactory(
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  public static Module_ProvideOkHttpClientBuilderFactory create(
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    // Only wraps the constructor; the two providers must be given in authenticator, interceptor
    // order.
    return new Module_ProvideOkHttpClientBuilderFactory(tokenAuthenticatorProvider, headerInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(TokenAuthenticator tokenAuthenticator,
      HeaderInterceptor headerInterceptor) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideOkHttpClientBuilder(tokenAuthenticator, headerInterceptor));
  }
}
