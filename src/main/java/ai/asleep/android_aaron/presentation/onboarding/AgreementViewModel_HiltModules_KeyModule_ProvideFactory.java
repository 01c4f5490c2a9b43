/*
 * Wraps AgreementViewModel_HiltModules.KeyModule.provide as a Dagger Factory<String>. provide()
 * calls it and rejects a null result, get() delegates to provide(), and create hands out one
 * shared instance because the factory holds no state.
 */
package ai.asleep.android_aaron.presentation.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AgreementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance is built on the first create() call, and class initialization runs
   * only once even under concurrent access.
   */
  private static final class InstanceHolder {
    private static final AgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
