/*
 * Supplies RecordViewModel, which lives in the service package, from five inputs: the Application,
 * the user preferences repository, the session repository, the record repository and the
 * RecordDao. The constructor only stores the five providers. get() asks them in that order and
 * passes the values to ViewModelModule's provideRecordViewModel, with a null result turned into an
 * exception. The static method builds the view model from instances a caller already holds.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.dao.RecordDao;
import ai.asleep.android_aaron.data.repository.RecordRepository;
import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.service.RecordViewModel;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for RecordViewModel. Each get() asks every provider for a value and builds a
 * new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideRecordViewModelFactory implements Factory<RecordViewModel> {
  private final Provider<Application> applicationContextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // This uses the concrete SessionRepositoryImpl rather than the interface, so that class itself
  // must be bound in the graph.
  private final Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  // The RecordDao is passed to the module method alongside the RecordRepository, so that method
  // receives both the repository and the DAO.
  private final Provider<RecordDao> recordDaoProvider;

  public ViewModelModule_ProvideRecordViewModelFactory(
      Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<RecordDao> recordDaoProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.recordDaoProvider = recordDaoProvider;
  }

  @Override
  public RecordViewModel get() {
    // Five provider calls run left to right before the module call; an exception in an earlier
    // provider means the later ones never run.
    return provideRecordViewModel(applicationContextProvider.get(), userPreferencesRepositoryProvider.get(), sessionRepositoryProvider.get(), recordRepositoryProvider.get(), recordDaoProvider.get());
  }

  public static ViewModelModule_ProvideRecordViewModelFactory create(
      Provider<Application> applicationContextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<SessionRepositoryImpl> sessionRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<RecordDao> recordDaoProvider) {
    return new ViewModelModule_ProvideRecordViewModelFactory(applicationContextProvider, userPreferencesRepositoryProvider, sessionRepositoryProvider, recordRepositoryProvider, recordDaoProvider);
  }

  // All five arguments must line up with ViewModelModule's method in this order.
  public static RecordViewModel provideRecordViewModel(Application applicationContext, UserPreferencesRepository userPreferencesRepository, SessionRepositoryImpl sessionRepository, RecordRepository recordRepository, RecordDao recordDao) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideRecordViewModel(applicationContext, userPreferencesRepository, sessionRepository, recordRepository, recordDao));
  }
}
