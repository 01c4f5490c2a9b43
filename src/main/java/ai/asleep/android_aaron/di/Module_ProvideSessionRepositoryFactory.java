/*
 * Dagger factory that yields a SessionRepository built by the shared Module from an ApiService and
 * a UserPreferencesRepository. Each get call fetches the service first and then the preferences
 * repository from their providers and passes both to provideSessionRepository. The factory holds
 * only the providers, so any sharing of instances comes from them, not from here.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.data.source.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideSessionRepositoryFactory implements Factory<SessionRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  @SuppressWarnings("unchecked")
  @Override
  public SessionRepository get() {
    // Left-to-right argument evaluation means the ApiService provider runs before the preferences
    // provider.
    return provideSessionRepository(apiServiceProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public Module_ProvideSessionRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static Module_ProvideSessionRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new Module_ProvideSessionRepositoryFactory(apiServiceProvider, userPreferencesRepositoryProvider);
  }

  // Lets callers with both dependencies already built call the module without a factory.
  public static SessionRepository provideSessionRepository(ApiService apiService,
      UserPreferencesRepository userPreferencesRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideSessionRepository(apiService, userPreferencesRepository));
  }
}
