/*
 * Groups three optional nested values, deep, rem and sleep_latency, read from one JSON object; any
 * of them may be null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompareGraph(
    @Json(name = "deep")
    val deep: Deep?,
    @Json(name = "rem")
    val rem: Rem?,
    @Json(name = "sleep_latency")
    val sleepLatency: SleepLatency?,
)
