/*
 * Declares the method that injects dependencies into a MoreMenuFragment instance.
 */
package ai.asleep.android_aaron.presentation.more;

public interface MoreMenuFragment_GeneratedInjector {
  void injectMoreMenuFragment(MoreMenuFragment moreMenuFragment);
}
