/*
 * Declares the one method through which the dependency graph fills the fields of an
 * AlarmRangeChangBottomSheetDialogFragment.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

public interface AlarmRangeChangBottomSheetDialogFragment_GeneratedInjector {
  void injectAlarmRangeChangBottomSheetDialogFragment(
      AlarmRangeChangBottomSheetDialogFragment alarmRangeChangBottomSheetDialogFragment);
}
