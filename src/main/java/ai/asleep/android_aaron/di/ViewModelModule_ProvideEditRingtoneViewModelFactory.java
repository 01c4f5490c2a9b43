/*
 * Supplies EditRingtoneViewModel from the Application and the UserPreferencesRepository. get()
 * requests the Application first, then the repository, and passes both to ViewModelModule's
 * provideEditRingtoneViewModel. checkNotNullFromProvides throws if the module method returns null.
 * The static method builds the view model from values already in hand.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for EditRingtoneViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideEditRingtoneViewModelFactory implements Factory<EditRingtoneViewModel> {
  // The field is typed as Application, so the value handed on is the app-wide object rather than
  // any screen's context.
  private final Provider<Application> applicationContextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideEditRingtoneViewModelFactory(
      Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public EditRingtoneViewModel get() {
    // Each call goes back to both providers, and nothing is kept between calls; if the Application
    // provider throws, the repository is never requested.
    return provideEditRingtoneViewModel(applicationContextProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideEditRingtoneViewModelFactory create(
      Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideEditRingtoneViewModelFactory(applicationContextProvider, userPreferencesRepositoryProvider);
  }

  public static EditRingtoneViewModel provideEditRingtoneViewModel(Application applicationContext, UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideEditRingtoneViewModel(applicationContext, userPreferencesRepository));
  }
}
