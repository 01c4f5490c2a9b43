/*
 * Supplies HeaderInterceptor instances for Dagger, each built around the UserPreferencesRepository
 * drawn from the stored provider at get() time. The static create wires the provider into a
 * factory, and newInstance constructs the interceptor directly from a repository in hand.
 */
package ai.asleep.android_aaron.data.source.api;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public HeaderInterceptor_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // Every call resolves the provider again and returns a new interceptor.
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static HeaderInterceptor_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new HeaderInterceptor_Factory(userPreferencesRepositoryProvider);
  }

  public static HeaderInterceptor newInstance(
      UserPreferencesRepository userPreferencesRepository) {
    return new HeaderInterceptor(userPreferencesRepository);
  }
}
