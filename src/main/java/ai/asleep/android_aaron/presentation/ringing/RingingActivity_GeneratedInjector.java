/*
 * Declares the call the dependency graph uses to fill the fields of a RingingActivity.
 */
package ai.asleep.android_aaron.presentation.ringing;

public interface RingingActivity_GeneratedInjector {
  void injectRingingActivity(RingingActivity ringingActivity);
}
