/*
 * Assembles the RecordRepository from four inputs: the Application, a remote and a local record
 * repository, and the user preferences repository. The constructor only stores the four providers.
 * get() asks each one in declaration order and passes the values to RecordModule's
 * provideRecordRepository, whose result is checked for null. create() is the entry point for
 * wiring providers, and the static provide method is the one for callers holding ready values.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.RecordLocalRepository;
import ai.asleep.android_aaron.data.repository.RecordRemoteRepository;
import ai.asleep.android_aaron.data.repository.RecordRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecordModule_ProvideRecordRepositoryFactory implements Factory<RecordRepository> {
  // The field is typed as Application although it is named as a context, so only an Application
  // instance can be supplied.
  private final Provider<Application> applicationContextProvider;

  private final Provider<RecordRemoteRepository> recordRemoteRepositoryProvider;

  private final Provider<RecordLocalRepository> recordLocalRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public RecordModule_ProvideRecordRepositoryFactory(
      Provider<Application> applicationContextProvider,
      Provider<RecordRemoteRepository> recordRemoteRepositoryProvider,
      Provider<RecordLocalRepository> recordLocalRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.recordRemoteRepositoryProvider = recordRemoteRepositoryProvider;
    this.recordLocalRepositoryProvider = recordLocalRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public RecordRepository get() {
    // One call makes four provider calls, remote before local, then one module call; an exception
    // in any provider stops the later ones from running.
    return provideRecordRepository(applicationContextProvider.get(), recordRemoteRepositoryProvider.get(), recordLocalRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static RecordModule_ProvideRecordRepositoryFactory create(
      Provider<Application> applicationContextProvider,
      Provider<RecordRemoteRepository> recordRemoteRepositoryProvider,
      Provider<RecordLocalRepository> recordLocalRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new RecordModule_ProvideRecordRepositoryFactory(applicationContextProvider, recordRemoteRepositoryProvider, recordLocalRepositoryProvider, userPreferencesRepositoryProvider);
  }

  // The argument order must match RecordModule's method; the remote and local repositories have
  // different types, so swapping them would not compile.
  public static RecordRepository provideRecordRepository(Application applicationContext, RecordRemoteRepository recordRemoteRepository, RecordLocalRepository recordLocalRepository, UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(RecordModule.INSTANCE.provideRecordRepository(applicationContext, recordRemoteRepository, recordLocalRepository, userPreferencesRepository));
  }
}
