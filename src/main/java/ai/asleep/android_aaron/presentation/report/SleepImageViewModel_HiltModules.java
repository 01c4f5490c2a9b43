/*
 * Makes SleepImageViewModel available to Hilt. BindsModule enters the view model into a
 * String-keyed ViewModel map, and KeyModule places the matching key in a string set.
 */
package ai.asleep.android_aaron.presentation.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SleepImageViewModel_HiltModules {
  private SleepImageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The annotation key and the string that KeyModule provides are the same fully qualified class
     * name. Both must stay equal.
     */
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.report.SleepImageViewModel")
    public abstract ViewModel binds(SleepImageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.report.SleepImageViewModel";
    }
  }
}
