/*
 * Exposes KeyModule's view model name as a Dagger Factory<String>. get() delegates to the static
 * provide(), and checkNotNullFromProvides rejects a null result from KeyModule.provide().
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SleepReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SleepReviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single stateless factory when create() first touches it, and
   * every later create() returns that same instance.
   */
  private static final class InstanceHolder {
    private static final SleepReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SleepReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
