/*
 * Holds several descriptive strings plus an integer ratio and a state string read from JSON; every
 * field is nullable, so absent keys become null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rem(
    @Json(name = "general_average")
    val generalAverage: String?,
    @Json(name = "general_description")
    val generalDescription: String?,
    @Json(name = "information")
    val information: String?,
    @Json(name = "ratio")
    val ratio: Int?,
    @Json(name = "state")
    val state: String?,
    @Json(name = "summary")
    val summary: String?
)
