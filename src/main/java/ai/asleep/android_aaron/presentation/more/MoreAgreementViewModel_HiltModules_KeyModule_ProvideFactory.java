/*
 * Exposes KeyModule's MoreAgreementViewModel key string as a Dagger Factory. get delegates to the
 * static provide, which wraps KeyModule.provide in checkNotNullFromProvides. create always returns
 * the single instance held by InstanceHolder.
 */
package ai.asleep.android_aaron.presentation.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MoreAgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreAgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MoreAgreementViewModel_HiltModules.KeyModule.provide());
  }

  // The nested holder creates the singleton lazily, on the first create call.
  private static final class InstanceHolder {
    private static final MoreAgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreAgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
