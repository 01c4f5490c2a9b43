/*
 * Holds the list of Terms read from the required JSON field "terms".
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermsResponse(
    @Json(name = "terms")
    val terms: List<Terms>,
)
