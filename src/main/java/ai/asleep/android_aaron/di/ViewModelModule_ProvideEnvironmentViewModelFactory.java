/*
 * Supplies EnvironmentViewModel from the Application and the UserPreferencesRepository. get()
 * requests the Application first, then the repository, and forwards both to ViewModelModule's
 * provideEnvironmentViewModel. checkNotNullFromProvides throws if the module method returns null.
 * The static method builds the view model from values a caller already holds.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentViewModel;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for EnvironmentViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideEnvironmentViewModelFactory implements Factory<EnvironmentViewModel> {
  // The field is typed as Application, so only the app-wide object can be passed in, not an
  // arbitrary Context.
  private final Provider<Application> applicationContextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideEnvironmentViewModelFactory(
      Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public EnvironmentViewModel get() {
    // Both providers are called on every get(); whether the repository instance is shared between
    // view models is up to its provider.
    return provideEnvironmentViewModel(applicationContextProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideEnvironmentViewModelFactory create(
      Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideEnvironmentViewModelFactory(applicationContextProvider, userPreferencesRepositoryProvider);
  }

  public static EnvironmentViewModel provideEnvironmentViewModel(Application applicationContext, UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideEnvironmentViewModel(applicationContext, userPreferencesRepository));
  }
}
