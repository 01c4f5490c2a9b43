/*
 * Assembles RecordRepositoryImpl for Dagger from four providers: the Application, the remote and
 * local record repositories, and the user preferences repository. The constructor only stores the
 * providers, and nothing is resolved until get(), which asks each provider once and passes the
 * four values through newInstance. create is the static way to wire providers into a factory, and
 * newInstance serves callers that already hold all four objects.
 */
package ai.asleep.android_aaron.data.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordRepositoryImpl_Factory implements Factory<RecordRepositoryImpl> {
  private final Provider<Application> applicationContextProvider;

  private final Provider<RecordRemoteRepository> remoteRepositoryProvider;

  private final Provider<RecordLocalRepository> localRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public RecordRepositoryImpl_Factory(Provider<Application> applicationContextProvider,
      Provider<RecordRemoteRepository> remoteRepositoryProvider,
      Provider<RecordLocalRepository> localRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public RecordRepositoryImpl get() {
    // Argument order must match the RecordRepositoryImpl constructor: application, remote, local,
    // preferences. Each provider is asked once per call, and a new repository is returned every
    // time.
    return newInstance(applicationContextProvider.get(), remoteRepositoryProvider.get(), localRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static RecordRepositoryImpl_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<RecordRemoteRepository> remoteRepositoryProvider,
      Provider<RecordLocalRepository> localRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new RecordRepositoryImpl_Factory(applicationContextProvider, remoteRepositoryProvider, localRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static RecordRepositoryImpl newInstance(Application applicationContext,
      RecordRemoteRepository remoteRepository, RecordLocalRepository localRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new RecordRepositoryImpl(applicationContext, remoteRepository, localRepository, userPreferencesRepository);
  }
}
