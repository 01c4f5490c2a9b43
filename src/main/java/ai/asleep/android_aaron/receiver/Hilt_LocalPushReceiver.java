package ai.asleep.android_aaron.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint LocalPushReceiver. The Hilt Gradle plugin would put it in as
 * the superclass by bytecode transformation; here LocalPushReceiver names it in its declaration. A
 * receiver is injected from the application's singleton component on its first onReceive, so the
 * subclass must call super.onReceive before it reads an injected field.
 */
public abstract class Hilt_LocalPushReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LocalPushReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocalPushReceiver(UnsafeCasts.<LocalPushReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
