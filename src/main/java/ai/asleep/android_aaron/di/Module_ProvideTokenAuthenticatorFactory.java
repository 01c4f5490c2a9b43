/*
 * Dagger factory that yields a TokenAuthenticator built by the shared Module from a Context and a
 * UserPreferencesRepository. Each get call fetches the Context first and then the preferences
 * repository from their providers and passes both to provideTokenAuthenticator. No authenticator
 * is kept in the factory, so repeated get calls call the module again.
 */
package ai.asleep.android_aaron.di;

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.data.source.api.TokenAuthenticator;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Module_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  @SuppressWarnings("unchecked")
  @Override
  public TokenAuthenticator get() {
    // Arguments are evaluated left to right, so the Context provider is called before the
    // preferences provider.
    return provideTokenAuthenticator(contextProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public Module_ProvideTokenAuthenticatorFactory(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static Module_ProvideTokenAuthenticatorFactory create(
      Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    // Only wraps the constructor; the providers must be given in Context, preferences order.
    return new Module_ProvideTokenAuthenticatorFactory(contextProvider, userPreferencesRepositoryProvider);
  }

  public static TokenAuthenticator provideTokenAuthenticator(Context context,
      UserPreferencesRepository userPreferencesRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Module.INSTANCE.provideTokenAuthenticator(context, userPreferencesRepository));
  }
}
