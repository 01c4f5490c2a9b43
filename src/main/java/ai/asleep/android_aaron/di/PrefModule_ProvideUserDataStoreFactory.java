/*
 * Hands out the preferences DataStore built from an Android Context. get() takes a Context from
 * its provider and passes it to the module's provideUserDataStore. A null result raises an
 * exception instead of reaching callers.
 */
package ai.asleep.android_aaron.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrefModule_ProvideUserDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public PrefModule_ProvideUserDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // This class stores nothing but the provider, so repeated get() calls go back to the module
    // each time.
    return provideUserDataStore(contextProvider.get());
  }

  public static PrefModule_ProvideUserDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new PrefModule_ProvideUserDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideUserDataStore(Context context) {
    // The application context's delegate yields the one DataStore of the file.
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.provideUserDataStore(context));
  }
}
