/*
 * Declares the hook the dependency graph calls to inject an EditRingtoneActivity.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

public interface EditRingtoneActivity_GeneratedInjector {
  void injectEditRingtoneActivity(EditRingtoneActivity editRingtoneActivity);
}
