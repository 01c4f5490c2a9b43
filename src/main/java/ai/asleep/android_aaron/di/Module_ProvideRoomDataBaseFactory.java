/*
 * Dagger factory that yields an AaronDatabase by passing a Context from its provider to the shared
 * Module's provideRoomDataBase. The factory keeps no database; each get call fetches the Context
 * and calls the module again.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.dao.AaronDatabase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideRoomDataBaseFactory implements Factory<AaronDatabase> {
  private final Provider<Context> contextProvider;

  @SuppressWarnings("unchecked")
  @Override
  public AaronDatabase get() {
    return provideRoomDataBase(contextProvider.get());
  }

  public Module_ProvideRoomDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Module_ProvideRoomDataBaseFactory create(Provider<Context> contextProvider) {
    return new Module_ProvideRoomDataBaseFactory(contextProvider);
  }

  public static AaronDatabase provideRoomDataBase(Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideRoomDataBase(context));
  }
}
