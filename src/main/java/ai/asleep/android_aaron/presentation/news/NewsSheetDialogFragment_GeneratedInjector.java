/*
 * Entry point for filling NewsSheetDialogFragment's injected fields from the Dagger graph.
 */
package ai.asleep.android_aaron.presentation.news;

public interface NewsSheetDialogFragment_GeneratedInjector {
  void injectNewsSheetDialogFragment(NewsSheetDialogFragment newsSheetDialogFragment);
}
