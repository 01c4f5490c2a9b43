package ai.asleep.android_aaron.receiver;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint RemoteFcmService. The Hilt Gradle plugin would put it in as
 * the superclass by bytecode transformation; here RemoteFcmService names it in its declaration. The
 * service is injected through a service component in onCreate, before the superclass's onCreate
 * runs.
 */
public abstract class Hilt_RemoteFcmService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RemoteFcmService_GeneratedInjector) this.generatedComponent()).injectRemoteFcmService(UnsafeCasts.<RemoteFcmService>unsafeCast(this));
    }
  }
}
