/*
 * Declares one method that injects dependencies into an EditSleepReminderBottomSheetDialog
 * instance.
 */
package ai.asleep.android_aaron.presentation.more;

public interface EditSleepReminderBottomSheetDialog_GeneratedInjector {
  void injectEditSleepReminderBottomSheetDialog(
      EditSleepReminderBottomSheetDialog editSleepReminderBottomSheetDialog);
}
