/*
 * Builds ReportViewModel instances from four providers fixed at construction: a remote config
 * manager and the reports, session and user preferences repositories. create wraps the providers
 * in a new factory. get asks each provider for a value and hands the four values to newInstance,
 * which calls the constructor. Whether the view models share dependencies depends on how the
 * providers are scoped, because this class keeps only the providers and never the values they
 * return.
 */
package ai.asleep.android_aaron.presentation.report;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.ReportsRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ReportViewModel_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public ReportViewModel get() {
    // The providers are queried in the constructor's argument order. Each call returns a new
    // ReportViewModel, because nothing here caches the result.
    return newInstance(remoteConfigManagerProvider.get(), reportsRepositoryProvider.get(), sessionRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ReportViewModel_Factory(remoteConfigManagerProvider, reportsRepositoryProvider, sessionRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, with no providers involved.
   * The arguments must keep the order of the ReportViewModel constructor.
   */
  public static ReportViewModel newInstance(RemoteConfigManager remoteConfigManager,
      ReportsRepository reportsRepository, SessionRepository sessionRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new ReportViewModel(remoteConfigManager, reportsRepository, sessionRepository, userPreferencesRepository);
  }
}
