/*
 * Registers PreconditionViewModel with Hilt's view model lookup. BindsModule places the instance
 * into a ViewModel map under its fully qualified class name. KeyModule adds that same name to a
 * set of keys.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreconditionViewModel_HiltModules {
  private PreconditionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule's string so that both multibindings refer to this view model.
     */
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel")
    public abstract ViewModel binds(PreconditionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel";
    }
  }
}
