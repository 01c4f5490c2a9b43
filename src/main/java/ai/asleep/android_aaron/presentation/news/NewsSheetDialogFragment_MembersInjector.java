/*
 * Fills the remoteConfigManager field of a NewsSheetDialogFragment with a RemoteConfigManager
 * taken from a Dagger Provider. injectMembers fetches the value and hands it to the static setter,
 * which can also be called directly with a manager the caller already holds.
 */
package ai.asleep.android_aaron.presentation.news;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsSheetDialogFragment_MembersInjector implements MembersInjector<NewsSheetDialogFragment> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public NewsSheetDialogFragment_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<NewsSheetDialogFragment> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new NewsSheetDialogFragment_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(NewsSheetDialogFragment instance) {
    // Provider.get() runs on every injection, so the binding's scope decides whether fragments
    // share one manager.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(NewsSheetDialogFragment instance,
      RemoteConfigManager remoteConfigManager) {
    // Direct field write, so remoteConfigManager must stay non-private and reachable from this
    // package.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
