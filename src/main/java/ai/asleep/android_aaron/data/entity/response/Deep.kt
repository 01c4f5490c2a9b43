/*
 * Holds one section of a response as six nullable fields, each mapped to a snake_case JSON key;
 * ratio is the only numeric field.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Deep(
    @Json(name = "general_average") val generalAverage: String?,
    @Json(name = "general_description") val generalDescription: String?,
    @Json(name = "information") val information: String?,
    @Json(name = "ratio") val ratio: Int?,
    @Json(name = "state") val state: String?,
    @Json(name = "summary") val summary: String?
)
