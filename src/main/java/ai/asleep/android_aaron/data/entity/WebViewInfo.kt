/*
 * Holds an access token and web view URL, and builds a new header map on each call with a bearer
 * Authorization value, the getTimeZone() result and the default locale's language code.
 */
package ai.asleep.android_aaron.data.entity

import ai.asleep.android_aaron.utils.getTimeZone

import java.util.HashMap
import java.util.Locale

data class WebViewInfo(
    val accessToken: String,
    val webViewUrl: String
) {
    fun getHeader(): HashMap<String, String> {
        val headers = HashMap<String, String>()

        headers["Authorization"] = "Bearer $accessToken"
        val deviceTimezone = getTimeZone()
        headers["timezone"] = deviceTimezone
        val language = Locale.getDefault().language
        headers["accept-language"] = language

        return headers
    }
}
