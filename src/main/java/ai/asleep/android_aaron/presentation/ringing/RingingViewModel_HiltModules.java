/*
 * Registers RingingViewModel in Hilt's view-model lookup. BindsModule puts the instance into a map
 * of ViewModel keyed by the fully qualified class name. KeyModule adds that same name to a set of
 * keys.
 */
package ai.asleep.android_aaron.presentation.ringing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RingingViewModel_HiltModules {
  private RingingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule returns are the same literal, so changing one without the
     * other makes them disagree.
     */
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.ringing.RingingViewModel")
    public abstract ViewModel binds(RingingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
        // Contributes one element to the set of strings; it must stay identical to the @StringKey
        // above.
        return "ai.asleep.android_aaron.presentation.ringing.RingingViewModel";
    }
  }
}
