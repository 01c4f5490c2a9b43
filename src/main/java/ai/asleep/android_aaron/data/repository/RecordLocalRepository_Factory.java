/*
 * Builds RecordLocalRepository objects for Dagger from two providers, one for RecordDao and one
 * for UserPreferencesRepository. get() resolves both providers and passes the results, in
 * constructor order, to newInstance. The static create keeps providers for later, and newInstance
 * constructs directly from values a caller already holds.
 */
package ai.asleep.android_aaron.data.repository;

import ai.asleep.android_aaron.data.dao.RecordDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordLocalRepository_Factory implements Factory<RecordLocalRepository> {
  private final Provider<RecordDao> recordDaoProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public RecordLocalRepository_Factory(Provider<RecordDao> recordDaoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.recordDaoProvider = recordDaoProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public RecordLocalRepository get() {
    // The DAO is resolved before the preferences repository, matching the constructor's parameter
    // order, and a new repository is built on each call.
    return newInstance(recordDaoProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static RecordLocalRepository_Factory create(Provider<RecordDao> recordDaoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new RecordLocalRepository_Factory(recordDaoProvider, userPreferencesRepositoryProvider);
  }

  public static RecordLocalRepository newInstance(RecordDao recordDao,
      UserPreferencesRepository userPreferencesRepository) {
    return new RecordLocalRepository(recordDao, userPreferencesRepository);
  }
}
