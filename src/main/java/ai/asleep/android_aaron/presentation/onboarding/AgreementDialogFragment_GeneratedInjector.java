/*
 * Entry point for filling AgreementDialogFragment's injected fields from the Dagger graph.
 */
package ai.asleep.android_aaron.presentation.onboarding;

public interface AgreementDialogFragment_GeneratedInjector {
  void injectAgreementDialogFragment(AgreementDialogFragment agreementDialogFragment);
}
