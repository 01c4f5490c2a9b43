/*
 * Holds the next and prev cursor strings from JSON; either may be null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cursor(
    @Json(name = "next")
    val next: String?,
    @Json(name = "prev")
    val prev: String?,
)
