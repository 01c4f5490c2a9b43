/*
 * Makes RecordRemoteRepository instances for Dagger, each wrapping the UploadApiRepository taken
 * from the stored provider at the moment get() runs. create keeps the provider for later use, and
 * newInstance builds from a value already in hand.
 */
package ai.asleep.android_aaron.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordRemoteRepository_Factory implements Factory<RecordRemoteRepository> {
  private final Provider<UploadApiRepository> uploadApiRepositoryProvider;

  public RecordRemoteRepository_Factory(
      Provider<UploadApiRepository> uploadApiRepositoryProvider) {
    this.uploadApiRepositoryProvider = uploadApiRepositoryProvider;
  }

  @Override
  public RecordRemoteRepository get() {
    // No caching here, so every call makes a new repository.
    return newInstance(uploadApiRepositoryProvider.get());
  }

  public static RecordRemoteRepository_Factory create(
      Provider<UploadApiRepository> uploadApiRepositoryProvider) {
    return new RecordRemoteRepository_Factory(uploadApiRepositoryProvider);
  }

  public static RecordRemoteRepository newInstance(UploadApiRepository uploadApiRepository) {
    return new RecordRemoteRepository(uploadApiRepository);
  }
}
