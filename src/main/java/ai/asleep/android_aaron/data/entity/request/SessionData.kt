/*
 * Session record mapped to snake_case JSON keys; session_end_time is the only nullable field,
 * while the other four strings are required.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionData(
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "service") val service: String,
    @Json(name = "session_start_time") val sleepStartTime: String,
    @Json(name = "session_end_time") val sleepEndTime: String?,
    @Json(name = "state") val state: String,
)
