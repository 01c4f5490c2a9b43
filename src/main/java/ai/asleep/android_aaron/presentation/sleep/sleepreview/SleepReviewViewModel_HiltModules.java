/*
 * Registers SleepReviewViewModel with Hilt's view model lookup under its fully qualified class
 * name. KeyModule adds that name to a string set, and BindsModule maps the same name to the view
 * model typed as ViewModel. Both literals must stay identical so that every set entry has a
 * matching map entry.
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SleepReviewViewModel_HiltModules {
  private SleepReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel")
    public abstract ViewModel binds(SleepReviewViewModel vm);
  }
}
