/*
 * Supplies SleepNoteDetailViewModel from ViewModelModule. get() resolves the preferences
 * repository, then the session repository, and passes both in that order to the static
 * provideSleepNoteDetailViewModel, which calls the module and throws NullPointerException on a
 * null result.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for SleepNoteDetailViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideSleepNoteDetailViewModelFactory implements Factory<SleepNoteDetailViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // Typed as the concrete SessionRepositoryImpl, not the SessionRepository interface, so the graph
  // must be able to supply the implementation class itself; a binding for the interface alone does
  // not satisfy it.
  private final Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  public ViewModelModule_ProvideSleepNoteDetailViewModelFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SleepNoteDetailViewModel get() {
    return provideSleepNoteDetailViewModel(userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideSleepNoteDetailViewModelFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider) {
    return new ViewModelModule_ProvideSleepNoteDetailViewModelFactory(userPreferencesRepositoryProvider, sessionRepositoryProvider);
  }

  // Callable without providers; the parameter order, preferences first, must stay the same as the
  // module method's.
  public static SleepNoteDetailViewModel provideSleepNoteDetailViewModel(UserPreferencesRepository userPreferencesRepository, SessionRepositoryImpl sessionRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSleepNoteDetailViewModel(userPreferencesRepository, sessionRepository));
  }
}
