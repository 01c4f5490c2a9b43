/*
 * Returns the SleepViewModel key string through a stateless factory. create always yields the
 * single instance in InstanceHolder. get delegates to provide, which null-checks KeyModule's
 * result.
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
public final class SleepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SleepViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, rather than passing null into the key set.
    return Preconditions.checkNotNullFromProvides(SleepViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SleepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SleepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
