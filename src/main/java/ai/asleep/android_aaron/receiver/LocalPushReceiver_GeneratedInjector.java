/*
 * Declares the single method through which a LocalPushReceiver instance receives its dependencies.
 */
package ai.asleep.android_aaron.receiver;

public interface LocalPushReceiver_GeneratedInjector {
  void injectLocalPushReceiver(LocalPushReceiver localPushReceiver);
}
