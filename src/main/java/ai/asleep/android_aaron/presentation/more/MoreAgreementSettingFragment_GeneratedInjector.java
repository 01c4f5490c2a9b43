/*
 * Declares the method that injects dependencies into a MoreAgreementSettingFragment instance.
 */
package ai.asleep.android_aaron.presentation.more;

public interface MoreAgreementSettingFragment_GeneratedInjector {
  void injectMoreAgreementSettingFragment(MoreAgreementSettingFragment moreAgreementSettingFragment);
}
