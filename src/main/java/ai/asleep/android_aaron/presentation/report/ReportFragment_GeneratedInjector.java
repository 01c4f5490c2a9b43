/*
 * Declares the one method that injects the fields of a ReportFragment.
 */
package ai.asleep.android_aaron.presentation.report;

public interface ReportFragment_GeneratedInjector {
  void injectReportFragment(ReportFragment reportFragment);
}
