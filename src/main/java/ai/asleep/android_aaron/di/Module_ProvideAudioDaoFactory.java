/*
 * Dagger factory that yields a RecordDao from an AaronDatabase taken from its provider, through
 * the shared Module's provideAudioDao. Each get call fetches the database from the provider and
 * calls the module again, with no result kept here.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.dao.AaronDatabase;
import ai.asleep.android_aaron.data.dao.RecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideAudioDaoFactory implements Factory<RecordDao> {
  private final Provider<AaronDatabase> databaseProvider;

  @SuppressWarnings("unchecked")
  @Override
  public RecordDao get() {
    return provideAudioDao(databaseProvider.get());
  }

  public Module_ProvideAudioDaoFactory(Provider<AaronDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static Module_ProvideAudioDaoFactory create(Provider<AaronDatabase> databaseProvider) {
    return new Module_ProvideAudioDaoFactory(databaseProvider);
  }

  public static RecordDao provideAudioDao(AaronDatabase database) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideAudioDao(database));
  }
}
