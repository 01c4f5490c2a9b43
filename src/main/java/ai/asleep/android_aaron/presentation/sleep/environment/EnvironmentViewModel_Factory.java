/*
 * Builds EnvironmentViewModel instances for the dependency graph. The factory holds providers for
 * the Application and the user-preferences repository. get() pulls one value from each and passes
 * them to newInstance, which calls the constructor. create() is a static shortcut to this class's
 * constructor.
 */
package ai.asleep.android_aaron.presentation.sleep.environment;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvironmentViewModel_Factory implements Factory<EnvironmentViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public EnvironmentViewModel_Factory(Provider<Application> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public EnvironmentViewModel get() {
    // Both providers are resolved again and a new view model is built on every call.
    return newInstance(contextProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static EnvironmentViewModel_Factory create(Provider<Application> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new EnvironmentViewModel_Factory(contextProvider, userPreferencesRepositoryProvider);
  }

  public static EnvironmentViewModel newInstance(Application context,
      UserPreferencesRepository userPreferencesRepository) {
    // The Application is passed where the constructor expects its context argument, ahead of the
    // repository; the order must match the constructor.
    return new EnvironmentViewModel(context, userPreferencesRepository);
  }
}
