/*
 * Produces SleepImageViewModel instances from a session repository provider. get resolves the
 * provider on each call and forwards the value through newInstance to the constructor, so each
 * call yields a new view model.
 */
package ai.asleep.android_aaron.presentation.report;

import ai.asleep.android_aaron.data.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepImageViewModel_Factory implements Factory<SleepImageViewModel> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SleepImageViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SleepImageViewModel get() {
    return newInstance(sessionRepositoryProvider.get());
  }

  public static SleepImageViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SleepImageViewModel_Factory(sessionRepositoryProvider);
  }

  /**
   * Builds the view model from a repository the caller already holds, without going through a
   * provider.
   */
  public static SleepImageViewModel newInstance(SessionRepository sessionRepository) {
    return new SleepImageViewModel(sessionRepository);
  }
}
