/*
 * Dagger factory that yields a RecordLocalRepository built by the shared Module from a RecordDao
 * and a UserPreferencesRepository. Each get call takes the DAO first and then the preferences
 * repository from their providers and passes both to provideRecordLocalRepository. The factory
 * stores only the two providers, so nothing is reused between calls unless the providers reuse it.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.dao.RecordDao;
import ai.asleep.android_aaron.data.repository.RecordLocalRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideRecordLocalRepositoryFactory implements Factory<RecordLocalRepository> {
  private final Provider<RecordDao> recordDaoProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  @SuppressWarnings("unchecked")
  @Override
  public RecordLocalRepository get() {
    // Arguments are evaluated left to right, so the DAO provider is called before the preferences
    // provider.
    return provideRecordLocalRepository(recordDaoProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public Module_ProvideRecordLocalRepositoryFactory(Provider<RecordDao> recordDaoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.recordDaoProvider = recordDaoProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static Module_ProvideRecordLocalRepositoryFactory create(
      Provider<RecordDao> recordDaoProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new Module_ProvideRecordLocalRepositoryFactory(recordDaoProvider, userPreferencesRepositoryProvider);
  }

  // Callers that already hold both dependencies can use this directly without building a factory.
  public static RecordLocalRepository provideRecordLocalRepository(RecordDao recordDao,
      UserPreferencesRepository userPreferencesRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideRecordLocalRepository(recordDao, userPreferencesRepository));
  }
}
