/*
 * Creates EditRingtoneViewModel instances from two Providers: one for the Application and one for
 * the UserPreferencesRepository. get resolves both Providers on every call and passes the results
 * to newInstance. newInstance calls the constructor with the arguments in that order, so each call
 * yields a new view model.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EditRingtoneViewModel_Factory implements Factory<EditRingtoneViewModel> {
  // Supplies the Application that becomes the view model's applicationContext argument.
  private final Provider<Application> applicationContextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public EditRingtoneViewModel_Factory(Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public EditRingtoneViewModel get() {
    // Both Providers are queried, in argument order, before construction. An exception from either
    // one propagates, and no view model is built.
    return newInstance(applicationContextProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static EditRingtoneViewModel_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new EditRingtoneViewModel_Factory(applicationContextProvider, userPreferencesRepositoryProvider);
  }

  public static EditRingtoneViewModel newInstance(Application applicationContext,
      UserPreferencesRepository userPreferencesRepository) {
    // Argument order matters here: the Application first, then the repository.
    return new EditRingtoneViewModel(applicationContext, userPreferencesRepository);
  }
}
