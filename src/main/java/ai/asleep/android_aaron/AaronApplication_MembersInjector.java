package ai.asleep.android_aaron;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AaronApplication.workerFactory after construction. The application is created by the
 * system and cannot take constructor arguments.
 */
public final class AaronApplication_MembersInjector implements MembersInjector<AaronApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public AaronApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<AaronApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AaronApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(AaronApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Writes the lateinit field directly; reading it before this runs throws.
   */
  public static void injectWorkerFactory(AaronApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
