/*
 * Produces PreconditionViewModel instances for the dependency graph. The factory holds a
 * UserPreferencesRepository Provider. get fetches a repository from it and forwards it to
 * newInstance, which calls the constructor. No instance is cached, so each get returns a new view
 * model.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PreconditionViewModel_Factory implements Factory<PreconditionViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public PreconditionViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PreconditionViewModel get() {
    // The repository is resolved at call time, not when the factory is created.
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static PreconditionViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new PreconditionViewModel_Factory(userPreferencesRepositoryProvider);
  }

  public static PreconditionViewModel newInstance(
      UserPreferencesRepository userPreferencesRepository) {
    return new PreconditionViewModel(userPreferencesRepository);
  }
}
