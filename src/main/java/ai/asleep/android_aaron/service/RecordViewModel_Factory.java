/*
 * Builds RecordViewModel instances from five dependencies: an Application plus record, session and
 * user-preference repositories and a RecordDao. The instance fields hold the providers, get()
 * resolves them, and the static newInstance calls the constructor. create and the constructor
 * differ only in how the factory is obtained.
 */
package ai.asleep.android_aaron.service;

import ai.asleep.android_aaron.data.dao.RecordDao;
import ai.asleep.android_aaron.data.repository.RecordRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordViewModel_Factory implements Factory<RecordViewModel> {
  /**
   * The five provider fields are in the same order as RecordViewModel's constructor parameters,
   * and get() forwards them in that order.
   */
  private final Provider<Application> applicationContextProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<RecordDao> recordDaoProvider;

  public RecordViewModel_Factory(Provider<Application> applicationContextProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RecordDao> recordDaoProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.recordDaoProvider = recordDaoProvider;
  }

  @Override
  public RecordViewModel get() {
    // Java evaluates the arguments left to right, so the providers are resolved in field order.
    // Because newInstance always calls new, every get() returns a separate RecordViewModel.
    return newInstance(applicationContextProvider.get(), recordRepositoryProvider.get(), sessionRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), recordDaoProvider.get());
  }

  /**
   * Equivalent to the constructor; it exists so callers can obtain a factory through a static
   * method.
   */
  public static RecordViewModel_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<RecordDao> recordDaoProvider) {
    return new RecordViewModel_Factory(applicationContextProvider, recordRepositoryProvider, sessionRepositoryProvider, userPreferencesRepositoryProvider, recordDaoProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without any providers.
   * The parameter order must match RecordViewModel's constructor exactly.
   */
  public static RecordViewModel newInstance(Application applicationContext,
      RecordRepository recordRepository, SessionRepository sessionRepository,
      UserPreferencesRepository userPreferencesRepository, RecordDao recordDao) {
    return new RecordViewModel(applicationContext, recordRepository, sessionRepository, userPreferencesRepository, recordDao);
  }
}
