/*
 * Moshi finds SleepImageReviewRequestJsonAdapter by name, and review is a required non-null
 * integer.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepImageReviewRequest(
    @Json(name = "review") val review: Int,
)
