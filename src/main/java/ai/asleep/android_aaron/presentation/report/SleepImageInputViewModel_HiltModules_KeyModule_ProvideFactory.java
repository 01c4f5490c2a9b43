/*
 * Wraps the SleepImageInputViewModel key string from KeyModule in a Dagger Factory. create always
 * returns the same lazily built instance.
 */
package ai.asleep.android_aaron.presentation.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepImageInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SleepImageInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check only fails if the module returns null. It returns a fixed literal, so the
    // check cannot fail here.
    return Preconditions.checkNotNullFromProvides(SleepImageInputViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SleepImageInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SleepImageInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
