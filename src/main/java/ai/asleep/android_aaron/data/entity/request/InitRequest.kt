/*
 * Carries an optional token that Moshi maps to the JSON key "fcm_token".
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitRequest(
    @Json(name = "fcm_token")
    val fcmToken: String?
)
