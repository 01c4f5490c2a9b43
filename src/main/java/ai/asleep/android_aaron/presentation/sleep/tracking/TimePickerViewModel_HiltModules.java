/*
 * Registers TimePickerViewModel with Hilt's view model lookup under its fully qualified class
 * name. KeyModule adds the name to a string set, and BindsModule maps that same name to the view
 * model typed as ViewModel. The two literals must stay identical so that the set and map entries
 * line up.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimePickerViewModel_HiltModules {
  private TimePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.sleep.tracking.TimePickerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.sleep.tracking.TimePickerViewModel")
    public abstract ViewModel binds(TimePickerViewModel vm);
  }
}
