/*
 * Holds the session id that a JSON response carries under session_id.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSessionResponse(
    @Json(name = "session_id")
    val sessionId: String,
)
