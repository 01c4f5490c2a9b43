/*
 * Supplies the RecordViewModel key string from KeyModule as a Dagger Factory. It uses one shared
 * factory instance and rejects a null result.
 */
package ai.asleep.android_aaron.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide, so instance and static callers share the null check.
    return provide();
  }

  public static RecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same object held in InstanceHolder rather than allocating a new one.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(RecordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialization creates INSTANCE once, the first time create touches this holder
   * class.
   */
  private static final class InstanceHolder {
    private static final RecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
