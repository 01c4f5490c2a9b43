/*
 * Registers RecordViewModel with Dagger multibindings. BindsModule maps its fully qualified class
 * name to the ViewModel, and KeyModule contributes the same name to a set of strings, so the two
 * strings must match.
 */
package ai.asleep.android_aaron.service;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecordViewModel_HiltModules {
  private RecordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.service.RecordViewModel")
    public abstract ViewModel binds(RecordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Any rename of the class must update both this string and the @StringKey above.
      return "ai.asleep.android_aaron.service.RecordViewModel";
    }
  }
}
