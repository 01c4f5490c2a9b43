/*
 * Makes EditRingtoneViewModel reachable through Hilt. BindsModule binds it into a string-keyed
 * ViewModel map. KeyModule contributes the same fully qualified class name to a set of keys.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditRingtoneViewModel_HiltModules {
  private EditRingtoneViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to KeyModule's string; renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel")
    public abstract ViewModel binds(EditRingtoneViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel";
    }
  }
}
