/*
 * Request body carrying an optional FCM token under the JSON key "fcm_token".
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveFcmTokenRequest(
    @Json(name = "fcm_token") val fcmToken: String?,
)
