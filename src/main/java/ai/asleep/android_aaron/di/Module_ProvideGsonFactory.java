/*
 * Dagger factory for Gson that has no dependencies, so one shared factory object serves every
 * caller.
 */
package ai.asleep.android_aaron.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideGsonFactory implements Factory<Gson> {
  @SuppressWarnings("unchecked")
  @Override
  public Gson get() {
    return provideGson();
  }

  public static Module_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideGson());
  }

  // The holder class is initialized on the first create call, so the single factory is built once,
  // with the JVM's class initialization guarding it.
  private static final class InstanceHolder {
    private static final Module_ProvideGsonFactory INSTANCE = new Module_ProvideGsonFactory();
  }
}
