/*
 * Declares the single method through which a RemoteFcmService instance receives its dependencies.
 */
package ai.asleep.android_aaron.receiver;

public interface RemoteFcmService_GeneratedInjector {
  void injectRemoteFcmService(RemoteFcmService remoteFcmService);
}
