/*
 * Returns the EditRingtoneViewModel key string through a stateless factory. create always gives
 * back the one instance held in InstanceHolder. get delegates to provide, which null-checks
 * KeyModule's result.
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
public final class EditRingtoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditRingtoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null, rather than passing null into the key set.
    return Preconditions.checkNotNullFromProvides(EditRingtoneViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditRingtoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditRingtoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
