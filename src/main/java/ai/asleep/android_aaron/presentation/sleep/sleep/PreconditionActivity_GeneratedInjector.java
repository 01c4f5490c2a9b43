/*
 * Declares the hook the dependency graph calls to inject a PreconditionActivity.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

public interface PreconditionActivity_GeneratedInjector {
  void injectPreconditionActivity(PreconditionActivity preconditionActivity);
}
