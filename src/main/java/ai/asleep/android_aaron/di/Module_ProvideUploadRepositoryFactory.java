/*
 * Supplies the UploadApiRepository interface from an UploadApiRepositoryImpl. get() takes the
 * implementation from its provider and hands it to the module's provideUploadRepository. The
 * result passes through checkNotNullFromProvides, which throws instead of returning null. Nothing
 * is cached here, so each get() repeats both steps.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UploadApiRepository;
import ai.asleep.android_aaron.data.repository.UploadApiRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideUploadRepositoryFactory implements Factory<UploadApiRepository> {
  private final Provider<UploadApiRepositoryImpl> uploadApiRepositoryImplProvider;

  public Module_ProvideUploadRepositoryFactory(
      Provider<UploadApiRepositoryImpl> uploadApiRepositoryImplProvider) {
    this.uploadApiRepositoryImplProvider = uploadApiRepositoryImplProvider;
  }

  @Override
  public UploadApiRepository get() {
    // The provider is asked anew on every call; whether the implementation is shared between calls
    // depends on that provider's own scope.
    return provideUploadRepository(uploadApiRepositoryImplProvider.get());
  }

  public static Module_ProvideUploadRepositoryFactory create(
      Provider<UploadApiRepositoryImpl> uploadApiRepositoryImplProvider) {
    return new Module_ProvideUploadRepositoryFactory(uploadApiRepositoryImplProvider);
  }

  public static UploadApiRepository provideUploadRepository(UploadApiRepositoryImpl uploadApiRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideUploadRepository(uploadApiRepositoryImpl));
  }
}
