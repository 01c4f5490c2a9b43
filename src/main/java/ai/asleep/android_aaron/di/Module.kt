/*
 * Wires the app-wide object graph for networking, local storage and repositories, with every
 * provider singleton-scoped so Dagger builds each object once and reuses it. A shared OkHttp
 * builder carries the token authenticator and header interceptor. The two Retrofit services each
 * derive their own client from that builder, adding logging and, for uploads, longer timeouts. The
 * authenticator, the interceptor, the session repository and the local record repository all
 * receive one UserPreferencesRepository. That repository is built from the data store in
 * PrefModule and a RemoteConfigManager that uses the single Gson.
 */
package ai.asleep.android_aaron.di

import ai.asleep.android_aaron.BuildConfig
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.dao.AaronDatabase
import ai.asleep.android_aaron.data.dao.RecordDao
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.ApiRepositoryImpl
import ai.asleep.android_aaron.data.repository.RecordLocalRepository
import ai.asleep.android_aaron.data.repository.RecordRemoteRepository
import ai.asleep.android_aaron.data.repository.ReportsRepository
import ai.asleep.android_aaron.data.repository.ReportsRepositoryImpl
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl
import ai.asleep.android_aaron.data.repository.UploadApiRepository
import ai.asleep.android_aaron.data.repository.UploadApiRepositoryImpl
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.data.source.api.ApiService
import ai.asleep.android_aaron.data.source.api.HeaderInterceptor
import ai.asleep.android_aaron.data.source.api.TokenAuthenticator
import ai.asleep.android_aaron.data.source.api.UploadApiService

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room

import com.google.gson.Gson
import com.squareup.moshi.Moshi

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext

import dagger.hilt.components.SingletonComponent
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

/**
 * A provider here runs only when something first needs its type; its result is then cached for the
 * life of the application.
 */
@dagger.Module
@InstallIn(SingletonComponent::class)
object Module {

    /**
     * Shared singleton builder: each service provider works on its own copy of it, so interceptors
     * and timeouts added by one provider do not reach the other client.
     */
    @Singleton
    @Provides
    fun provideOkHttpClientBuilder(
        tokenAuthenticator: TokenAuthenticator,
        headerInterceptor: HeaderInterceptor
    ): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .authenticator(tokenAuthenticator)
            .addInterceptor(headerInterceptor)

    @Singleton
    @Provides
    fun provideRoomDataBase(@ApplicationContext context: Context): AaronDatabase {
        // Stored on disk so records survive the process dying.
        return Room.databaseBuilder(context, AaronDatabase::class.java, "aaron_database").build()
    }
    
    /**
     * The DAO from audioDao() is the RecordDao that RecordLocalRepository receives, so local
     * record storage goes through this one database.
     */
    @Singleton
    @Provides
    fun provideAudioDao(database: AaronDatabase): RecordDao = database.audioDao()

    /**
     * build() turns the shared builder into a client and newBuilder() copies it, so the logging
     * interceptor is appended on this copy only. Application interceptors run in the order they
     * were added, so logging sees each request after the header interceptor has handled it. No
     * timeouts are set, so OkHttp's defaults apply.
     */
    @Singleton
    @Provides
    fun provideApiService(httpClientBuilder: OkHttpClient.Builder): ApiService {
        // Any lines this interceptor emits go to Timber at debug level with a fixed prefix, not to
        // OkHttp's default logger.
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            Timber.d("RetrofitClient - log called / message: $message")
        }
        // The RxJava 3 adapter subscribes calls on the io scheduler, so results arrive on an io
        // thread unless the caller switches threads. Retrofit rejects a base URL whose path does
        // not end in '/'.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(
                httpClientBuilder.build().newBuilder()
                    .addInterceptor(loggingInterceptor)
                    .build()
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Injected into the shared builder, so OkHttp consults it on authentication challenges from
     * either service; it receives the same preferences repository as the header interceptor.
     */
    @Singleton
    @Provides
    fun provideTokenAuthenticator(
        @ApplicationContext context: Context,
        userPreferencesRepository: UserPreferencesRepository
    ): TokenAuthenticator {
        return TokenAuthenticator(context, true, userPreferencesRepository)
    }

    /**
     * Sits on the shared builder, so both services pass every request through it before anything
     * else.
     */
    @Singleton
    @Provides
    fun provideHeaderInterceptor(userPreferencesRepository: UserPreferencesRepository): HeaderInterceptor {
        return HeaderInterceptor(userPreferencesRepository)
    }

    /**
     * Same base URL and shared builder as ApiService, but this copy gets a 30 second connect
     * timeout and 60 second read and write timeouts, so slower transfers outlast OkHttp's
     * defaults.
     */
    @Singleton
    @Provides
    fun provideUploadApiService(httpClientBuilder: OkHttpClient.Builder): UploadApiService {

        // Built without a custom logger, so its output goes to OkHttp's platform logger rather
        // than Timber.
        val loggingInterceptor = HttpLoggingInterceptor()
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(
                httpClientBuilder.build().newBuilder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(UploadApiService::class.java)
    }

    /**
     * Exposes the injected implementation as the interface; since the binding is singleton-scoped,
     * every ApiRepository consumer shares one object.
     */
    @Provides
    @Singleton
    fun provideApiRepository(
        apiRepositoryImpl: ApiRepositoryImpl
    ): ApiRepository {
        return apiRepositoryImpl
    }

    /**
     * RecordRemoteRepository below receives this same instance through the interface.
     */
    @Provides
    @Singleton
    fun provideUploadRepository(
        uploadApiRepositoryImpl: UploadApiRepositoryImpl
    ): UploadApiRepository {
        return uploadApiRepositoryImpl
    }

    /**
     * Built by hand from the Room DAO and the shared preferences repository; RecordModule later
     * combines it with the remote repository.
     */
    @Provides
    @Singleton
    fun provideRecordLocalRepository(
        recordDao: RecordDao,
        userPreferencesRepository: UserPreferencesRepository
    ): RecordLocalRepository {
        return RecordLocalRepository(recordDao, userPreferencesRepository)
    }

    @Provides
    @Singleton
    fun provideRecordRemoteRepository(
        uploadApiRepository: UploadApiRepository
    ): RecordRemoteRepository {
        return RecordRemoteRepository(uploadApiRepository)
    }

    /**
     * Gets the app's single Gson instance instead of creating its own.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigManager(
        gson: Gson
    ): RemoteConfigManager {
        return RemoteConfigManager(gson)
    }

    /**
     * Takes the general ApiService, not the upload service, so session calls use the default
     * timeouts.
     */
    @Singleton
    @Provides
    fun provideSessionRepository(
        apiService: ApiService,
        userPreferencesRepository: UserPreferencesRepository
    ): SessionRepository {
        return SessionRepositoryImpl(apiService, userPreferencesRepository)
    }


    @Singleton
    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    /**
     * The token authenticator and the header interceptor both need this repository, so building
     * either network client first builds it, the data store and the remote config manager.
     */
    @Provides
    @Singleton
    fun provideUserPreferenceRepository(
        dataStore: DataStore<Preferences>, remoteConfigManager: RemoteConfigManager
    ): UserPreferencesRepository {
        return UserPreferencesRepository(dataStore, remoteConfigManager)
    }

    @Singleton
    @Provides
    fun provideReportsRepository(reportsRepositoryImpl: ReportsRepositoryImpl): ReportsRepository {
        return reportsRepositoryImpl
    }
}
