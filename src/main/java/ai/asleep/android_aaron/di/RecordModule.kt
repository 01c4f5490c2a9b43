/*
 * Assembles the record repository from the remote and local record repositories provided in
 * Module, plus the application and the shared preferences repository.
 */
package ai.asleep.android_aaron.di

import ai.asleep.android_aaron.data.repository.RecordLocalRepository
import ai.asleep.android_aaron.data.repository.RecordRemoteRepository
import ai.asleep.android_aaron.data.repository.RecordRepository
import ai.asleep.android_aaron.data.repository.RecordRepositoryImpl
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository

import android.app.Application

import dagger.Provides

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@dagger.Module
@InstallIn(SingletonComponent::class)
object RecordModule {

    /**
     * Hilt binds Application in the singleton component, so no provider is needed for it. The
     * parts passed in are singletons, so the combined repository shares them with every other
     * consumer.
     */
    @Provides
    @Singleton
    fun provideRecordRepository(
        applicationContext: Application,
        recordRemoteRepository: RecordRemoteRepository,
        recordLocalRepository: RecordLocalRepository,
        userPreferencesRepository: UserPreferencesRepository
    ): RecordRepository {
        return RecordRepositoryImpl(
            applicationContext,
            recordRemoteRepository,
            recordLocalRepository,
            userPreferencesRepository
        )
    }
}
