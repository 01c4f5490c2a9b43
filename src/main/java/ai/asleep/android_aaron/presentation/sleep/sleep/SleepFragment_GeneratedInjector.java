/*
 * Declares the hook the dependency graph calls to inject a SleepFragment.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

public interface SleepFragment_GeneratedInjector {
  void injectSleepFragment(SleepFragment sleepFragment);
}
