/*
 * Exposes KeyModule.provide as a Dagger Factory<String>. provide() calls it and rejects a null
 * result, get() delegates to provide(), and create returns one shared instance, since the factory
 * keeps no state.
 */
package ai.asleep.android_aaron.presentation.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewsSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the instance until create() first runs; class initialization
   * happens once even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final NewsSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
