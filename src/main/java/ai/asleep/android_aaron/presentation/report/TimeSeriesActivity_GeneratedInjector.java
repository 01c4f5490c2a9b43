/*
 * Declares the one method that injects the fields of a TimeSeriesActivity.
 */
package ai.asleep.android_aaron.presentation.report;

public interface TimeSeriesActivity_GeneratedInjector {
  void injectTimeSeriesActivity(TimeSeriesActivity timeSeriesActivity);
}
