/*
 * Binds JSON keys cursors and date to a nullable string list and a nullable string.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCursor(
    @Json(name = "cursors") val cursors: List<String?>?,
    @Json(name = "date") val date: String?
)
