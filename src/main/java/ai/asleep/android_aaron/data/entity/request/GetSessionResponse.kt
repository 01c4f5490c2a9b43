/*
 * Wraps the list of sessions that arrives under the JSON key "data".
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSessionResponse(
    @Json(name = "data")
    val sessionData: List<SessionData>
)
