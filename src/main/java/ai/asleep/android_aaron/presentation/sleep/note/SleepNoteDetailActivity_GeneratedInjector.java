/*
 * Declares the one method a Dagger component uses to fill in a SleepNoteDetailActivity's injected
 * fields.
 */
package ai.asleep.android_aaron.presentation.sleep.note;

public interface SleepNoteDetailActivity_GeneratedInjector {
  void injectSleepNoteDetailActivity(SleepNoteDetailActivity sleepNoteDetailActivity);
}
