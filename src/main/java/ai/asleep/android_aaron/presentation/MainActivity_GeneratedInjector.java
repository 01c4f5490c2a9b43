/*
 * Declares the single entry point that injects a MainActivity instance's members.
 */
package ai.asleep.android_aaron.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
