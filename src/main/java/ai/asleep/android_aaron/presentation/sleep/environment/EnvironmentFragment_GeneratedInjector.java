/*
 * Declares the call the dependency graph uses to fill the fields of an EnvironmentFragment.
 */
package ai.asleep.android_aaron.presentation.sleep.environment;

public interface EnvironmentFragment_GeneratedInjector {
  void injectEnvironmentFragment(EnvironmentFragment environmentFragment);
}
