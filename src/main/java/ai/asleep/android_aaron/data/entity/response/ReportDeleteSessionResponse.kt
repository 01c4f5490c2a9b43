/*
 * Maps JSON key total_count to a nullable integer, totalCount.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDeleteSessionResponse(
    @Json(name = "total_count") val totalCount: Int?
)
