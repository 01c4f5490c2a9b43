/*
 * Registers EditSleepReminderViewModel for Hilt's view model lookup through two Dagger modules.
 * BindsModule enters the view model into a map of ViewModel bindings under its fully qualified
 * class name. KeyModule adds the same name to a set of strings. The two literals are identical, so
 * moving or renaming the class means changing both.
 */
package ai.asleep.android_aaron.presentation.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class EditSleepReminderViewModel_HiltModules {
  private EditSleepReminderViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // @Binds makes the view model's own binding available as a ViewModel without a factory method,
    // so no instance is built here.
    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel")
    public abstract ViewModel binds(EditSleepReminderViewModel vm);
  }

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel";
    }
  }
}
