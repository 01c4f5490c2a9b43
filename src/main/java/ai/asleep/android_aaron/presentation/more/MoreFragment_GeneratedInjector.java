/*
 * Declares the method that injects dependencies into a MoreFragment instance.
 */
package ai.asleep.android_aaron.presentation.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
