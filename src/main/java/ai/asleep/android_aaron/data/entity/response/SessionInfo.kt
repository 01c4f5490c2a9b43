/*
 * Holds a session's id, start time and end time as nullable strings, each bound by @Json to a
 * snake_case JSON key.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionInfo(
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "session_start_time") val sessionStartTime: String?,
    @Json(name = "session_end_time") val sessionEndTime: String?,
)
