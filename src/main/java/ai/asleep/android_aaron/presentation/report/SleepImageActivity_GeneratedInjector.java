/*
 * Declares the one method that injects the fields of a SleepImageActivity.
 */
package ai.asleep.android_aaron.presentation.report;

public interface SleepImageActivity_GeneratedInjector {
  void injectSleepImageActivity(SleepImageActivity sleepImageActivity);
}
