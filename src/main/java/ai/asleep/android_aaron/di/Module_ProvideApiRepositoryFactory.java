/*
 * Dagger factory that yields an ApiRepository by taking an ApiRepositoryImpl from its provider and
 * handing it to the shared Module's provideApiRepository. This factory keeps no result, so each
 * get call asks the provider again and calls the module again.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.ApiRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideApiRepositoryFactory implements Factory<ApiRepository> {
  private final Provider<ApiRepositoryImpl> apiRepositoryImplProvider;

  @SuppressWarnings("unchecked")
  @Override
  public ApiRepository get() {
    return provideApiRepository(apiRepositoryImplProvider.get());
  }

  public Module_ProvideApiRepositoryFactory(
      Provider<ApiRepositoryImpl> apiRepositoryImplProvider) {
    this.apiRepositoryImplProvider = apiRepositoryImplProvider;
  }

  public static Module_ProvideApiRepositoryFactory create(
      Provider<ApiRepositoryImpl> apiRepositoryImplProvider) {
    return new Module_ProvideApiRepositoryFactory(apiRepositoryImplProvider);
  }

  public static ApiRepository provideApiRepository(ApiRepositoryImpl apiRepositoryImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, rather
    // than passing null into the graph.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideApiRepository(apiRepositoryImpl));
  }
}
