/*
 * Pairs an optional date string with an optional seconds count, both nullable when read from JSON.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeInSleep(
    @Json(name = "date")
    val date: String?,
    @Json(name = "seconds")
    val seconds: Int?,
)
