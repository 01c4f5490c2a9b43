/*
 * Supplies the AlarmRangeChangeViewModel key string to the graph. get and provide both return
 * KeyModule's string after a non-null check. create hands out one shared, stateless factory held
 * in InstanceHolder.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlarmRangeChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlarmRangeChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so callers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(AlarmRangeChangeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers creating the instance until create first touches it, and class
     * initialization makes that creation thread-safe.
     */
    private static final AlarmRangeChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlarmRangeChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
