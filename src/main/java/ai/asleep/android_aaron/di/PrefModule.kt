/*
 * Supplies the one preferences DataStore the app uses, both to Hilt and to code outside injection.
 * Both accessors read the same delegated property, so they return the same instance.
 */
package ai.asleep.android_aaron.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext

import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@dagger.Module
@InstallIn(SingletonComponent::class)
object PrefModule {

    /**
     * Also used as the shared preferences name, so the migration finds the old values under it.
     */
    private const val PREF_ASLEEP = "pref_asleep"

    // Migrates the existing shared preferences of the same name into the data store
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = PREF_ASLEEP,
        produceMigrations = { context ->
            listOf(SharedPreferencesMigration(context, PREF_ASLEEP))
        }
    )

    /**
     * The delegate creates the store once and reuses it. A second DataStore on the same file in
     * one process would fail, so every path goes through this property.
     */
    @Singleton
    @Provides
    fun provideUserDataStore(@ApplicationContext context: Context): DataStore<Preferences> = context.dataStore

    /**
     * The extension getter above already compiles to a JVM method getDataStore(Context); the
     * JvmName gives this function another JVM name to avoid that clash, so Java callers see it as
     * getDataStoreOf.
     */
    @JvmName("getDataStoreOf")
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
}
