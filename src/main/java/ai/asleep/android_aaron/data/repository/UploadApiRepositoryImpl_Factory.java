/*
 * Produces UploadApiRepositoryImpl instances for Dagger, each wrapping the UploadApiService
 * obtained from the stored provider when get() runs. create wraps a provider in a factory, and
 * newInstance builds the repository from a service already held.
 */
package ai.asleep.android_aaron.data.repository;

import ai.asleep.android_aaron.data.source.api.UploadApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadApiRepositoryImpl_Factory implements Factory<UploadApiRepositoryImpl> {
  private final Provider<UploadApiService> uploadApiServiceProvider;

  public UploadApiRepositoryImpl_Factory(Provider<UploadApiService> uploadApiServiceProvider) {
    this.uploadApiServiceProvider = uploadApiServiceProvider;
  }

  @Override
  public UploadApiRepositoryImpl get() {
    // No instance is kept, so each call constructs a new repository.
    return newInstance(uploadApiServiceProvider.get());
  }

  public static UploadApiRepositoryImpl_Factory create(
      Provider<UploadApiService> uploadApiServiceProvider) {
    return new UploadApiRepositoryImpl_Factory(uploadApiServiceProvider);
  }

  public static UploadApiRepositoryImpl newInstance(UploadApiService uploadApiService) {
    return new UploadApiRepositoryImpl(uploadApiService);
  }
}
