/*
 * Request body that wraps a nullable list of Terms items under "terms".
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermsRequest(
    @Json(name = "terms") val terms: List<Terms>?,
)
