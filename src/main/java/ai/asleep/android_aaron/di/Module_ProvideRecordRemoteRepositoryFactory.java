/*
 * Dagger factory that yields a RecordRemoteRepository built by the shared Module from an
 * UploadApiRepository taken from its provider. It keeps only the provider, so every get call
 * fetches the upload repository and calls the module again.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.RecordRemoteRepository;
import ai.asleep.android_aaron.data.repository.UploadApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideRecordRemoteRepositoryFactory implements Factory<RecordRemoteRepository> {
  private final Provider<UploadApiRepository> uploadApiRepositoryProvider;

  @SuppressWarnings("unchecked")
  @Override
  public RecordRemoteRepository get() {
    // The dependency is resolved on each call rather than at construction.
    return provideRecordRemoteRepository(uploadApiRepositoryProvider.get());
  }

  public Module_ProvideRecordRemoteRepositoryFactory(
      Provider<UploadApiRepository> uploadApiRepositoryProvider) {
    this.uploadApiRepositoryProvider = uploadApiRepositoryProvider;
  }

  public static Module_ProvideRecordRemoteRepositoryFactory create(
      Provider<UploadApiRepository> uploadApiRepositoryProvider) {
    return new Module_ProvideRecordRemoteRepositoryFactory(uploadApiRepositoryProvider);
  }

  public static RecordRemoteRepository provideRecordRemoteRepository(
      UploadApiRepository uploadApiRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideRecordRemoteRepository(uploadApiRepository));
  }
}
