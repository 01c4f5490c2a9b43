/*
 * Declares the single method through which a SplashActivity instance receives its dependencies.
 */
package ai.asleep.android_aaron.presentation.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
