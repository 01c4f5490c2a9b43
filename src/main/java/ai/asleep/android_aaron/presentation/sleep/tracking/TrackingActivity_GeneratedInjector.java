/*
 * Declares the injection hook through which a TrackingActivity instance receives its dependencies.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

public interface TrackingActivity_GeneratedInjector {
  void injectTrackingActivity(TrackingActivity trackingActivity);
}
