/*
 * Maps JSON key report_cursors to a nullable list of nullable ReportCursor objects.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportsCursorsResponse(
    @Json(name = "report_cursors") val reportCursors: List<ReportCursor?>?
)
