/*
 * Builds SleepNoteDetailViewModel instances for Dagger from two repository Providers. create
 * stores the Providers. get takes one value from each on every call and passes them to
 * newInstance, which runs the constructor. newInstance can also be called on its own with
 * repositories already in hand.
 */
package ai.asleep.android_aaron.presentation.sleep.note;

import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SleepNoteDetailViewModel_Factory implements Factory<SleepNoteDetailViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SleepNoteDetailViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SleepNoteDetailViewModel get() {
    // Each call builds a new view model and asks both Providers again. Arguments follow
    // constructor order: the preferences repository first, then the session repository.
    return newInstance(userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  public static SleepNoteDetailViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SleepNoteDetailViewModel_Factory(userPreferencesRepositoryProvider, sessionRepositoryProvider);
  }

  // Bypasses the Providers entirely, for callers that already hold both repositories.
  public static SleepNoteDetailViewModel newInstance(
      UserPreferencesRepository userPreferencesRepository, SessionRepository sessionRepository) {
    return new SleepNoteDetailViewModel(userPreferencesRepository, sessionRepository);
  }
}
