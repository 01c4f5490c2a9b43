/*
 * Carries the report URL from the report_url key, which is required and non-null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitResponse(
    @Json(name = "report_url") val reportUrl: String,
)
