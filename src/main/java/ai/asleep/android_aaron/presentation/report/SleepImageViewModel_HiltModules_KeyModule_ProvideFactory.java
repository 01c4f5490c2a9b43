/*
 * Provides the SleepImageViewModel key string through a Dagger Factory. A single instance is held
 * in a nested class until it is first requested.
 */
package ai.asleep.android_aaron.presentation.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepImageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SleepImageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws on a null result from the module. The module returns a constant literal, so this
    // never fails in practice.
    return Preconditions.checkNotNullFromProvides(SleepImageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SleepImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SleepImageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
