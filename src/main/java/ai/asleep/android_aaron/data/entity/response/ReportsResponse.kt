/*
 * Holds report data read from or written to JSON: a cursor, a session list, a timezone and a view
 * type, all nullable.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReportsResponse(
    @Json(name = "cursor")
    val cursor: Cursor?,
    @Json(name = "session_data")
    val sessionData: List<SessionData>?,
    @Json(name = "timezone")
    val timezone: String?,
    @Json(name = "view_type")
    val viewType: String?
)
