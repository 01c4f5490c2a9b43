/*
 * Supplies the SleepNoteDetailViewModel key string to Dagger. Both get and the static provide
 * return KeyModule.provide's result after a null check.
 */
package ai.asleep.android_aaron.presentation.sleep.note;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SleepNoteDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SleepNoteDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SleepNoteDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, so every call to create returns one shared
     * instance without locking.
     */
    private static final SleepNoteDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SleepNoteDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
