/*
 * Request body holding an optional integer score under the JSON key "score".
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingRequest(
    @Json(name = "score") val score: Int?,
)
