/*
 * Lets OkHttp recover from a 401 by getting a new access token and replaying the failed request
 * with it as a Bearer Authorization header. getNewDeviceToken reads the stored refresh token,
 * calls the refresh endpoint through a separately built Retrofit client and saves the access token
 * it gets back. If that refresh is also rejected with 401, the error handler logs in as a guest
 * with the stored guest id, stores the returned tokens, and the stored access token is used
 * instead. All of this blocks the calling OkHttp thread through runBlocking and blockingGet.
 */
package ai.asleep.android_aaron.data.source.api

import ai.asleep.android_aaron.BuildConfig
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.response.GuestLoginResponse
import ai.asleep.android_aaron.data.entity.response.RefreshResponse
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.MainActivity

import android.content.Context
import android.content.Intent
import android.os.Build

import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import com.squareup.moshi.Moshi

class TokenAuthenticator(private val context: Context, private val isTokenCheck: Boolean, private val userPreferencesRepository: UserPreferencesRepository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null makes OkHttp give up and hand the 401 to the caller, so instances built
        // with isTokenCheck false never retry.
        if (response.code != 401 || !isTokenCheck) return null
        return getRequest(response, getNewDeviceToken())
    }

    private fun getNewDeviceToken(): String {
        // first() reads the currently stored value once instead of collecting the flow.
        val refreshToken =  runBlocking { userPreferencesRepository.userPreferencesFlow.map{ it.refreshToken }.first() }
        val accessToken = try {
            callApiNewDeviceToken(refreshToken).accessToken
        } catch (e: HttpException) {
            // Only a 401 falls back to the guest tokens; any other HTTP error propagates out of
            // authenticate and fails the original call.
            if (e.code() != 401) throw e
            // The guest login in callApiNewDeviceToken has stored fresh tokens; retry with them.
            runBlocking { userPreferencesRepository.userPreferencesFlow.map { it.accessToken }.first() }
        }
        // In the fallback path this rewrites the value that was just read from storage.
        runBlocking { userPreferencesRepository.updateAccessToken(accessToken) }
        return accessToken
    }

    private fun callApiNewDeviceToken(refreshToken: String): RefreshResponse {
        // The authenticator on this nested client has checking disabled, so a 401 from the refresh
        // call surfaces as an HttpException instead of re-entering this authenticator.
        val httpClient = RetrofitClient.httpClient(
            false,
            TokenAuthenticator(context, false, userPreferencesRepository),
            null
        )
        val client = Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(httpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(ApiService::class.java)
        return client
            .refreshAccessToken(
                "Bearer $refreshToken",
                "Android",
                Build.MODEL,
                Build.VERSION.RELEASE,
                "2.2.1",
                "release",
                "com.example.app",
            )
            .doOnError { throwable ->
                // Refresh token rejected: log in again as guest and store the new tokens
                if (throwable is HttpException && throwable.code() == 401) {
                    // doOnError runs before blockingGet rethrows, so the guest tokens are already
                    // stored when getNewDeviceToken's catch block reads them.
                    runBlocking {
                        val guestId =
                            userPreferencesRepository.userPreferencesFlow.map { it.guestId }.first()
                        val request = guestLogin(guestId)
                        // If the response has no tokens, the stored values stay unchanged.
                        request.tokens?.accessToken?.let { it ->
                            userPreferencesRepository.updateAccessToken(it)
                        }
                        request.tokens?.refreshToken?.let {
                            userPreferencesRepository.updateRefreshToken(it)
                        }
                    }
                }
            }
            .blockingGet().result
    }

    /**
     * Removing the header before adding it leaves exactly one Authorization header, replacing the
     * rejected token.
     */
    private fun getRequest(response: Response, token: String): Request {
        return response.request
            .newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", "Bearer $token")
            .build()
    }

    /**
     * Uses the same kind of non-retrying client as the refresh call.
     */
    private fun guestLogin(guestId: String): GuestLoginResponse {
        val httpClient = RetrofitClient.httpClient(
            false,
            TokenAuthenticator(context, false, userPreferencesRepository),
            null
        )
        val client = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(httpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(ApiService::class.java)

        return client
            .requestGuestLogin(GuestLoginRequest(guestId, null))
            .doOnError { _ ->
                context.startActivity(Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK is needed to start an activity from a context that is not an
                    // activity, and CLEAR_TASK drops the existing back stack; the error still
                    // reaches blockingGet.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            .blockingGet().result
    }
}
