/*
 * Supplies SleepImageViewModel from ViewModelModule with a single dependency. get() resolves the
 * session repository and passes it to the static provideSleepImageViewModel, which calls the
 * module and throws NullPointerException if it returns null.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.presentation.report.SleepImageViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for SleepImageViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideSleepImageViewModelFactory implements Factory<SleepImageViewModel> {
  // Typed by the SessionRepository interface, unlike the note-detail factory, which asks for
  // SessionRepositoryImpl; the graph must bind the interface for this provider to exist.
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public ViewModelModule_ProvideSleepImageViewModelFactory(
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SleepImageViewModel get() {
    return provideSleepImageViewModel(sessionRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideSleepImageViewModelFactory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new ViewModelModule_ProvideSleepImageViewModelFactory(sessionRepositoryProvider);
  }

  public static SleepImageViewModel provideSleepImageViewModel(SessionRepository sessionRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSleepImageViewModel(sessionRepository));
  }
}
