/*
 * Registers AlarmRangeChangeViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into a ViewModel map keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of keys.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlarmRangeChangeViewModel_HiltModules {
  private AlarmRangeChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string that KeyModule.provide returns, so that both multibindings
     * name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel")
    public abstract ViewModel binds(AlarmRangeChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel";
    }
  }
}
