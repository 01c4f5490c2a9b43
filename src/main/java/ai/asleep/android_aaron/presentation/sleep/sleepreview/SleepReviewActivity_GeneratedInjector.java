/*
 * Declares the injection hook through which a SleepReviewActivity instance receives its
 * dependencies.
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview;

public interface SleepReviewActivity_GeneratedInjector {
  void injectSleepReviewActivity(SleepReviewActivity sleepReviewActivity);
}
