/*
 * Dagger factory that exposes a ReportsRepositoryImpl as a ReportsRepository by passing the
 * implementation from its provider through the shared Module's provideReportsRepository. Each get
 * call fetches the implementation and calls the module again, with nothing cached in the factory.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.ReportsRepository;
import ai.asleep.android_aaron.data.repository.ReportsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideReportsRepositoryFactory implements Factory<ReportsRepository> {
  private final Provider<ReportsRepositoryImpl> reportsRepositoryImplProvider;

  @SuppressWarnings("unchecked")
  @Override
  public ReportsRepository get() {
    // The implementation is requested only when get runs, not when the factory is created.
    return provideReportsRepository(reportsRepositoryImplProvider.get());
  }

  public Module_ProvideReportsRepositoryFactory(
      Provider<ReportsRepositoryImpl> reportsRepositoryImplProvider) {
    this.reportsRepositoryImplProvider = reportsRepositoryImplProvider;
  }

  public static Module_ProvideReportsRepositoryFactory create(
      Provider<ReportsRepositoryImpl> reportsRepositoryImplProvider) {
    return new Module_ProvideReportsRepositoryFactory(reportsRepositoryImplProvider);
  }

  public static ReportsRepository provideReportsRepository(
      ReportsRepositoryImpl reportsRepositoryImpl) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideReportsRepository(reportsRepositoryImpl));
  }
}
