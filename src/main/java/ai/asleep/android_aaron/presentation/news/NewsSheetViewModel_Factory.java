/*
 * Builds NewsSheetViewModel instances for Dagger. get() pulls a UserPreferencesRepository from its
 * provider and passes it to newInstance, which runs the constructor. create wraps a provider into
 * a factory, and newInstance lets a caller build the model from a repository it already has.
 */
package ai.asleep.android_aaron.presentation.news;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsSheetViewModel_Factory implements Factory<NewsSheetViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public NewsSheetViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public NewsSheetViewModel get() {
    // A new view model on each call; the repository's own binding scope decides whether it is
    // shared.
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static NewsSheetViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new NewsSheetViewModel_Factory(userPreferencesRepositoryProvider);
  }

  public static NewsSheetViewModel newInstance(UserPreferencesRepository userPreferencesRepository) {
    return new NewsSheetViewModel(userPreferencesRepository);
  }
}
