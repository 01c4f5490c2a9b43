/*
 * Binds the keys view_type, first_date, total_count and dummy_report to nullable fields, the last
 * holding a SessionData object.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportsInitResponse(
    @Json(name = "view_type") val viewType: String?,
    @Json(name = "first_date") val firstDate: String?,
    @Json(name = "total_count") val totalCount: Int?,
    @Json(name = "dummy_report") val dummyReport: SessionData?
)
