/*
 * Exposes KeyModule's view model name as a Dagger Factory<String>. get() delegates to the static
 * provide(), and checkNotNullFromProvides rejects a null result from KeyModule.provide().
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimePickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single stateless factory when create() first touches it, and
   * every later create() returns that same instance.
   */
  private static final class InstanceHolder {
    private static final TimePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
