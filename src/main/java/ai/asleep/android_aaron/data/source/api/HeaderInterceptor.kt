/*
 * Stamps each outgoing OkHttp request with auth, device, app and locale headers. It reads the
 * current access token from the user preferences flow before the request proceeds.
 */
package ai.asleep.android_aaron.data.source.api

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.utils.getTimeZone

import android.net.TrafficStats
import android.os.Build

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds these headers to every request. header() replaces any header of the same name already on
 * the request, except an Authorization the call set itself.
 */
class HeaderInterceptor @Inject constructor(val userPreferencesRepository: UserPreferencesRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        // Blocks the calling OkHttp thread until the preferences flow emits, and takes only the
        // first value. The token sent is whatever is stored at the moment of this request.
        val accessToken = runBlocking {
            userPreferencesRepository.userPreferencesFlow.map { it.accessToken }.first()
        }
        TrafficStats.setThreadStatsTag(1234)
        val requestBuilder = chain.request().newBuilder().apply {
            header("Authorization", chain.request().header("Authorization") ?: "Bearer ${accessToken}")
            header("timezone", getTimeZone())
            header("platform", "Android")
            header("device", Build.MODEL)
            header("os-ver", Build.VERSION.RELEASE)
            header("app-ver", "2.2.1")
            header("app-build", "release")
            header("app-id", "ai.asleep.android_aaron")
            header("User-Agent", "Android / App 2.2.1")
            // Sends only the language code of the default locale, such as en, without the region.
            header("accept-language", Locale.getDefault().language)
        }

        return chain.proceed(requestBuilder.build())
    }
}
