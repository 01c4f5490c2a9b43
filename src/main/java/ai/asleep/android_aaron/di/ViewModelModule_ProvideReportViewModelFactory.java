/*
 * Supplies ReportViewModel from the RemoteConfigManager, the reports repository, the session
 * repository and the user preferences repository. The constructor stores the four providers. get()
 * asks them in that order and forwards the values to ViewModelModule's provideReportViewModel,
 * whose result must be non-null or checkNotNullFromProvides throws. create() wires providers for a
 * graph; the static method takes ready instances.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.repository.ReportsRepository;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.presentation.report.ReportViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for ReportViewModel. Each get() asks every provider for a value and builds a
 * new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideReportViewModelFactory implements Factory<ReportViewModel> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  // This asks for the SessionRepository interface, unlike the factories here that take
  // SessionRepositoryImpl, so the graph must bind the interface type for this view model. Changing
  // the type changes which binding is required.
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ViewModelModule_ProvideReportViewModelFactory(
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
    // Four provider calls run in argument order, config manager first, before the single module
    // call; a throw in one provider skips the rest.
    return provideReportViewModel(remoteConfigManagerProvider.get(), reportsRepositoryProvider.get(), sessionRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideReportViewModelFactory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ViewModelModule_ProvideReportViewModelFactory(remoteConfigManagerProvider, reportsRepositoryProvider, sessionRepositoryProvider, userPreferencesRepositoryProvider);
  }

  // The parameter order must match ViewModelModule's method, and the null check applies here as
  // well as through get().
  public static ReportViewModel provideReportViewModel(RemoteConfigManager remoteConfigManager, ReportsRepository reportsRepository, SessionRepository sessionRepository, UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideReportViewModel(remoteConfigManager, reportsRepository, sessionRepository, userPreferencesRepository));
  }
}
