/*
 * Constructs TimeSeriesViewModel instances from a ReportsRepository provider. get resolves the
 * provider once per call and passes the repository through newInstance to the constructor,
 * returning a new view model each time.
 */
package ai.asleep.android_aaron.presentation.report;

import ai.asleep.android_aaron.data.repository.ReportsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeSeriesViewModel_Factory implements Factory<TimeSeriesViewModel> {
  private final Provider<ReportsRepository> repositoryProvider;

  public TimeSeriesViewModel_Factory(Provider<ReportsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TimeSeriesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TimeSeriesViewModel_Factory create(
      Provider<ReportsRepository> repositoryProvider) {
    return new TimeSeriesViewModel_Factory(repositoryProvider);
  }

  /**
   * Creates the view model directly from a repository instance, for callers that hold one rather
   * than a provider.
   */
  public static TimeSeriesViewModel newInstance(ReportsRepository repository) {
    return new TimeSeriesViewModel(repository);
  }
}
