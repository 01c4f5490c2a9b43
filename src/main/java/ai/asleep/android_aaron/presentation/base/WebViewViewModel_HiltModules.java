/*
 * Registers WebViewViewModel the same two-part way as MainViewModel: it is bound into a ViewModel
 * map keyed by its class name, and KeyModule contributes that same name to a string set.
 */
package ai.asleep.android_aaron.presentation.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewViewModel_HiltModules {
  private WebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.asleep.android_aaron.presentation.base.WebViewViewModel")
    public abstract ViewModel binds(WebViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey above.
      return "ai.asleep.android_aaron.presentation.base.WebViewViewModel";
    }
  }
}
