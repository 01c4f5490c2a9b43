/*
 * Supplies TimeSeriesViewModel instances to the dependency graph by taking a ReportsRepository
 * from its provider and passing it to ViewModelModule.INSTANCE.provideTimeSeriesViewModel, then
 * null-checking the result.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ReportsRepository;
import ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideTimeSeriesViewModelFactory implements Factory<TimeSeriesViewModel> {
  private final Provider<ReportsRepository> reportsRepositoryProvider;

  public ViewModelModule_ProvideTimeSeriesViewModelFactory(
      Provider<ReportsRepository> reportsRepositoryProvider) {
    this.reportsRepositoryProvider = reportsRepositoryProvider;
  }

  @Override
  public TimeSeriesViewModel get() {
    // Asks the provider for a repository on each call and routes through the static method, so the
    // same null check applies here.
    return provideTimeSeriesViewModel(reportsRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideTimeSeriesViewModelFactory create(
      Provider<ReportsRepository> reportsRepositoryProvider) {
    return new ViewModelModule_ProvideTimeSeriesViewModelFactory(reportsRepositoryProvider);
  }

  public static TimeSeriesViewModel provideTimeSeriesViewModel(
      ReportsRepository reportsRepository) {
    // checkNotNullFromProvides throws rather than let a null view model reach callers.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideTimeSeriesViewModel(reportsRepository));
  }
}
