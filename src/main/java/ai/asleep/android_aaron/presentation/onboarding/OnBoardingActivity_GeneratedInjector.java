/*
 * Entry point for filling OnBoardingActivity's injected fields from the Dagger graph.
 */
package ai.asleep.android_aaron.presentation.onboarding;

public interface OnBoardingActivity_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
