/*
 * Builds Retrofit service objects on top of OkHttp. createNetworkClient builds its own
 * OkHttpClient through httpClient, with an optional authenticator, an optional application
 * interceptor and a body logger. retrofitClient applies the same Retrofit setup to a client the
 * caller supplies.
 */
package ai.asleep.android_aaron.data.source.api

import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

object RetrofitClient {

    private const val TIMEOUT_LIMIT_CONNECT = 60L
    private const val TIMEOUT_LIMIT_READ = 30L
    private const val TIMEOUT_LIMIT_WRITE = 60L

    /**
     * Inline with a reified T, so T::class.java names the service interface without a Class
     * argument. Because this function is public and inline, the httpClient it calls must also be
     * public.
     */
    inline fun <reified T> createNetworkClient(
        baseUrl: String,
        isDebugAble: Boolean = true,
        authenticator: Authenticator? = null,
        interceptor: Interceptor? = null,
    ): T {
        val okhttpClient = httpClient(
            isDebuggable = isDebugAble,
            authenticator,
            interceptor
        )

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okhttpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()

        return retrofit.create(T::class.java)
    }

    fun httpClient(
        isDebuggable: Boolean,
        authenticator: Authenticator?,
        interceptor: Interceptor?,
    ): OkHttpClient {
        val loggerInterceptor = HttpLoggingInterceptor(
            HttpLoggingInterceptor.Logger { message -> Timber.d("RetrofitClient - log called / message: $message") })
        val builder = OkHttpClient.Builder()

        if (isDebuggable) {
            loggerInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        // Keep bearer tokens out of the request logs
        loggerInterceptor.redactHeader("Authorization")

        // OkHttp asks the authenticator for a retried request when a response comes back 401; a
        // null return ends the attempt.
        if (authenticator != null) {
            builder.authenticator(authenticator)
        }

        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }

        // With retries off, connection failures surface as errors. The logger is a network
        // interceptor, so it runs after the application interceptor and logs the headers that
        // interceptor added.
        return builder.retryOnConnectionFailure(false)
            .addNetworkInterceptor(loggerInterceptor)
            .connectTimeout(TIMEOUT_LIMIT_CONNECT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_LIMIT_READ, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_LIMIT_WRITE, TimeUnit.SECONDS)
            .build()
    }

    inline fun <reified T> retrofitClient(
        baseUrl: String,
        client: OkHttpClient,
    ): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()

        return retrofit.create(T::class.java)
    }
}
