/*
 * Declares the injection hook through which an EditTimePickerBottomSheetDialog instance receives
 * its dependencies.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

public interface EditTimePickerBottomSheetDialog_GeneratedInjector {
  void injectEditTimePickerBottomSheetDialog(
      EditTimePickerBottomSheetDialog editTimePickerBottomSheetDialog);
}
