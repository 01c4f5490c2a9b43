/*
 * Supplies PermissionViewModel from the RemoteConfigManager alone. get() takes the manager from
 * its provider and forwards it to ViewModelModule's providePermissionViewModel.
 * checkNotNullFromProvides throws if that returns null. The static method lets a caller pass a
 * manager it already holds.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module-based factory for PermissionViewModel. Each get() asks every provider for a value and
 * builds a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvidePermissionViewModelFactory implements Factory<PermissionViewModel> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public ViewModelModule_ProvidePermissionViewModelFactory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PermissionViewModel get() {
    // There is no caching here: each get() asks the provider again and calls the module again.
    return providePermissionViewModel(remoteConfigManagerProvider.get());
  }

  public static ViewModelModule_ProvidePermissionViewModelFactory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new ViewModelModule_ProvidePermissionViewModelFactory(remoteConfigManagerProvider);
  }

  public static PermissionViewModel providePermissionViewModel(RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providePermissionViewModel(remoteConfigManager));
  }
}
