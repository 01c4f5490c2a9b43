/*
 * Registers ReportViewModel with Hilt through two Dagger modules. BindsModule adds it to a map of
 * ViewModel keyed by String, and KeyModule adds the same key to a set of strings.
 */
package ai.asleep.android_aaron.presentation.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string that KeyModule provides, so both collections identify this
     * view model by its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.report.ReportViewModel")
    public abstract ViewModel binds(ReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.report.ReportViewModel";
    }
  }
}
