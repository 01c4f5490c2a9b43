/*
 * Dagger factory that yields a HeaderInterceptor built by the shared Module from a
 * UserPreferencesRepository taken from its provider. The factory keeps only the provider; each get
 * call fetches the repository and calls the module again.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.data.source.api.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  @SuppressWarnings("unchecked")
  @Override
  public HeaderInterceptor get() {
    // The repository is resolved at call time, not at construction, so it is only requested when
    // an interceptor is needed.
    return provideHeaderInterceptor(userPreferencesRepositoryProvider.get());
  }

  public Module_ProvideHeaderInterceptorFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static Module_ProvideHeaderInterceptorFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new Module_ProvideHeaderInterceptorFactory(userPreferencesRepositoryProvider);
  }

  public static HeaderInterceptor provideHeaderInterceptor(
      UserPreferencesRepository userPreferencesRepository) {
    // Throws a NullPointerException if the module returns null instead of an interceptor.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideHeaderInterceptor(userPreferencesRepository));
  }
}
