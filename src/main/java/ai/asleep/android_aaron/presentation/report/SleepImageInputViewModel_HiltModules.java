/*
 * Hooks SleepImageInputViewModel into Hilt's ViewModel lookup. The class itself cannot be
 * instantiated. BindsModule maps a string key to the view model, and KeyModule contributes that
 * same key to a set.
 */
package ai.asleep.android_aaron.presentation.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SleepImageInputViewModel_HiltModules {
  private SleepImageInputViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the view model's fully qualified class name, identical to the string that
     * KeyModule returns. Renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel")
    public abstract ViewModel binds(SleepImageInputViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel";
    }
  }
}
