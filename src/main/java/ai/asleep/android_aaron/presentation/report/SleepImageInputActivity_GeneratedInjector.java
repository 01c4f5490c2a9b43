/*
 * Declares the one method that injects the fields of a SleepImageInputActivity.
 */
package ai.asleep.android_aaron.presentation.report;

public interface SleepImageInputActivity_GeneratedInjector {
  void injectSleepImageInputActivity(SleepImageInputActivity sleepImageInputActivity);
}
