/*
 * Registers TrackingViewModel with Hilt's view model lookup under its fully qualified class name.
 * KeyModule adds the name to a string set, and BindsModule maps the same name to the view model
 * typed as ViewModel. The two literals must stay identical so that the set and map entries line
 * up.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrackingViewModel_HiltModules {
  private TrackingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel")
    public abstract ViewModel binds(TrackingViewModel vm);
  }
}
