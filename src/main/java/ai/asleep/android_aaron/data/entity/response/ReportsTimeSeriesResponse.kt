/*
 * Wraps the nullable list of TimeInSleep entries stored under the time_in_sleep JSON key.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReportsTimeSeriesResponse(
    @Json(name = "time_in_sleep")
    val timeInSleep: List<TimeInSleep>?
)
