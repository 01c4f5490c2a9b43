/*
 * Declares the single method through which a LastRingingBroadcastReceiver instance receives its
 * dependencies.
 */
package ai.asleep.android_aaron.receiver;

public interface LastRingingBroadcastReceiver_GeneratedInjector {
  void injectLastRingingBroadcastReceiver(LastRingingBroadcastReceiver lastRingingBroadcastReceiver);
}
