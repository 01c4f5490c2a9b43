/*
 * Holds sleep latency figures from a JSON response, each property nullable and read from the
 * snake_case key in its Json annotation; generateAdapter makes Moshi use SleepLatencyJsonAdapter.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepLatency(
        @param:Json(name = "general_average")
        val generalAverage: String?,
        @param:Json(name = "general_description")
        val generalDescription: String?,
        @param:Json(name = "information")
        val information: String?,
        @param:Json(name = "sleep_latency")
        val sleepLatency: Int?,
        @param:Json(name = "state")
        val state: String?,
        @param:Json(name = "summary")
        val summary: String?
)
