/*
 * Populates two fields of a RecordService, viewModel and remoteConfigManager, each from its own
 * provider. injectMembers resolves both providers in sequence and delegates each assignment to a
 * static setter, which can also be called separately.
 */
package ai.asleep.android_aaron.service;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordService_MembersInjector implements MembersInjector<RecordService> {
  /**
   * RecordViewModel is injected as a plain dependency, not obtained through a ViewModelStore, so
   * its lifetime follows this provider.
   */
  private final Provider<RecordViewModel> viewModelProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public RecordService_MembersInjector(Provider<RecordViewModel> viewModelProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<RecordService> create(Provider<RecordViewModel> viewModelProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new RecordService_MembersInjector(viewModelProvider, remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(RecordService instance) {
    // The viewModel field is set before remoteConfigManager. Each provider is resolved exactly
    // once per injectMembers call.
    injectViewModel(instance, viewModelProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Direct field write, so the field must not be private. A null argument is stored as null.
   */
  public static void injectViewModel(RecordService instance, RecordViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRemoteConfigManager(RecordService instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
