package ai.asleep.android_aaron;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp AaronApplication. The Hilt Gradle plugin would put it in as the
 * superclass by bytecode transformation; here AaronApplication names it in its declaration. It
 * holds the singleton component, built on first use from the application context, and injects the
 * application in onCreate before the subclass's own onCreate code runs.
 */
public abstract class Hilt_AaronApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAaronApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AaronApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe only because AaronApplication extends this class.
      ((AaronApplication_GeneratedInjector) generatedComponent()).injectAaronApplication(UnsafeCasts.<AaronApplication>unsafeCast(this));
    }
  }
}
