/*
 * Holds advice, summary and title text plus a nested Tags object, all nullable and keyed by the
 * same names in JSON.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Description(
    @Json(name = "advice") val advice: String?,
    @Json(name = "summary") val summary: String?,
    @Json(name = "tags") val tags: Tags?,
    @Json(name = "title") val title: String?
)
