/*
 * Hands the PreconditionViewModel key string to the graph. get and provide both return KeyModule's
 * string after a non-null check. create returns the one shared factory held in InstanceHolder.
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
public final class PreconditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreconditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method yields null.
    return Preconditions.checkNotNullFromProvides(PreconditionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily the first time create touches the holder, and class initialization keeps that
     * creation thread-safe.
     */
    private static final PreconditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreconditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
