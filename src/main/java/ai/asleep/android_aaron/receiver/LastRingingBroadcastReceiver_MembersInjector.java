/*
 * Sets the remoteConfigManager field on a LastRingingBroadcastReceiver. The constructor or create
 * stores a provider, and injectMembers resolves it once per call and hands the result to the
 * static setter.
 */
package ai.asleep.android_aaron.receiver;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastRingingBroadcastReceiver_MembersInjector implements MembersInjector<LastRingingBroadcastReceiver> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public LastRingingBroadcastReceiver_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<LastRingingBroadcastReceiver> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new LastRingingBroadcastReceiver_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(LastRingingBroadcastReceiver instance) {
    // The provider is resolved here, at injection time, not when the injector is built. A receiver
    // injected twice may therefore get different instances unless the provider is scoped.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Writes the field without any check, so passing null leaves the receiver holding null. The
   * target field cannot be private.
   */
  public static void injectRemoteConfigManager(LastRingingBroadcastReceiver instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
