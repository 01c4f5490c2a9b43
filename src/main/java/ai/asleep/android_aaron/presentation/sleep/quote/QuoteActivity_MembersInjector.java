/*
 * Sets the RemoteConfigManager field of a QuoteActivity, as a Dagger MembersInjector. create wraps
 * a Provider, and injectMembers takes one value from it and hands it to the static setter.
 */
package ai.asleep.android_aaron.presentation.sleep.quote;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuoteActivity_MembersInjector implements MembersInjector<QuoteActivity> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public QuoteActivity_MembersInjector(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<QuoteActivity> create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new QuoteActivity_MembersInjector(remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(QuoteActivity instance) {
    // get runs on each injection, so whether activities share one RemoteConfigManager depends on
    // the Provider's scope.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  public static void injectRemoteConfigManager(QuoteActivity instance,
      RemoteConfigManager remoteConfigManager) {
    // Assigns the field directly, so the field must be visible from this package and cannot be
    // private.
    instance.remoteConfigManager = remoteConfigManager;
  }
}
